/*
 * Records what the user does on the screens as events of the app's statistics (StatisticsFacade):
 * clicks as events with an id, page visits as page in and out, list exposures, plays and
 * searches as their own records. Nothing is recorded before the statistics have started.
 */
package com.nortato.utils.analytics;

import app.statistics.StatisticsFacade;

import com.drabetro.cloud.entities.NewItem;
import com.drabetro.cloud.entities.NewsDetailEntity;
import com.drabetro.cloud.entities.SlideNewsEntity;
import com.drabetro.cloud.entities.TvBroadcastEntity;
import com.drabetro.cloud.entities.TvBroadcastItemEntity;
import com.mivaro.newstatistics.tools.StatisticConstant.DataType;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ClickTracker {
    private static ClickTracker instance;

    public static ClickTracker getInstance() {
        if (instance == null) {
            instance = new ClickTracker();
        }
        return instance;
    }

    private static Map<String, String> params(String... keyValues) {
        Map<String, String> map = new HashMap<>();
        for (int i = 0; i + 1 < keyValues.length; i += 2) {
            if (keyValues[i + 1] != null) {
                map.put(keyValues[i], keyValues[i + 1]);
            }
        }
        return map;
    }

    private static Map<String, String> item(NewItem item) {
        if (item == null) {
            return new HashMap<>();
        }
        return params("contentid", item.getContentid(), "title", item.getTitle(),
                "appid", String.valueOf(item.getAppid()), "category", item.getCategory());
    }

    private static Map<String, String> detail(NewItem newItem, NewsDetailEntity detail) {
        Map<String, String> map = item(newItem);
        if (detail != null) {
            map.putAll(params("contentid", detail.getContentid(), "title", detail.getTitle()));
        }
        return map;
    }

    private static Map<String, String> tv(TvBroadcastItemEntity tv) {
        return tv == null ? new HashMap<String, String>() : params("tvid", String.valueOf(tv.getId()), "tvname", tv.getName());
    }

    private void click(String eid, Map<String, String> evi) {
        StatisticsFacade.trackEvent(eid, null, evi);
    }

    private void record(DataType type, String name, Map<String, String> biz) {
        StatisticsFacade.trackCustomEvent(null, type, name, biz, null);
    }

    private void page(String curl, boolean isExit, Map<String, String> biz) {
        biz.put("curl", curl);
        record(isExit ? DataType.ONPAUSE : DataType.ONRESUME, null, biz);
    }

    private void exposure(List<NewItem> items, String source) {
        List<String> ids = new ArrayList<>();
        for (NewItem item : items) {
            if (item != null) {
                ids.add(item.getContentid());
            }
        }
        if (!ids.isEmpty()) {
            record(DataType.EXPOSURE, null, params("contentids", android.text.TextUtils.join(",", ids), "source", source));
        }
    }

    public void trackPath(String path, boolean isExit) {
        if (path != null && path.length() > 0) {
            page(path, isExit, new HashMap<String, String>());
        }
    }

    public void recordPageVisit(NewItem item, String page, boolean isExit) {
        page(page, isExit, item(item));
    }

    public void onItemExit(NewItem item, boolean isExit) {
        if (item != null) {
            page(item.getContentid(), isExit, item(item));
        }
    }

    /** The items at list positions first..last; headers before the list are left out. */
    public void reportExposure(List<NewItem> list, int first, int last, int headerCount, boolean isHeader) {
        if (list == null) {
            return;
        }
        List<NewItem> shown = new ArrayList<>();
        for (int pos = Math.max(first - headerCount, 0); pos <= last - headerCount && pos < list.size(); pos++) {
            shown.add(list.get(pos));
        }
        exposure(shown, isHeader ? "header" : "list");
    }

    public void reportListExposure(List<NewItem> list, int first, int last, int headerCount, boolean isHeader) {
        reportExposure(list, first, last, headerCount, isHeader);
    }

    public void reportItemExposure(NewItem item, boolean isHeader) {
        List<NewItem> one = new ArrayList<>();
        one.add(item);
        exposure(one, isHeader ? "header" : "list");
    }

    public void onSlidesShown(SlideNewsEntity slides, String pageSource) {
        if (slides != null && slides.getLists() != null) {
            exposure(slides.getLists(), pageSource);
        }
    }

    public void onTvWatchStart(TvBroadcastItemEntity item) {
        Map<String, String> biz = tv(item);
        biz.put("state", "start");
        record(DataType.PLAY, null, biz);
    }

    public void onTvWatchEnd(TvBroadcastItemEntity item) {
        Map<String, String> biz = tv(item);
        biz.put("state", "end");
        record(DataType.PLAY, null, biz);
    }

    public void updatePlayState(TvBroadcastItemEntity item, boolean playing) {
        Map<String, String> biz = tv(item);
        biz.put("state", playing ? "play" : "pause");
        record(DataType.PLAY, null, biz);
    }

    public void onTvSelected(String name, int id) {
        click("tv_select", params("tvid", String.valueOf(id), "tvname", name));
    }

    public void onPopularProgramClick(TvBroadcastEntity.PopularProgram program, String tvName, int tvId) {
        click("popular_program", params("programid", program == null ? null : String.valueOf(program.getId()),
                "program", program == null ? null : program.getName(), "tvid", String.valueOf(tvId), "tvname", tvName));
    }

    public void trackProgramClick(Object id, String name, String title, String contentId, String libraryName, int libraryId) {
        click("program_library", params("programid", String.valueOf(id), "program", name, "title", title,
                "contentid", contentId, "library", libraryName, "libraryid", String.valueOf(libraryId)));
    }

    public void onProgramListClick() {
        click("program_list", null);
    }

    public void onSearchClick() {
        click("search", null);
    }

    public void recordSearch(String keyword, boolean hit) {
        if (keyword != null && keyword.length() > 0) {
            record(DataType.SERACH, null, params("kw", keyword, "hit", hit ? "1" : "0"));
        }
    }

    public void onVideoItemClick(NewItem item) {
        click("video_item", item(item));
    }

    public void trackClick(NewItem item, boolean isHeader) {
        Map<String, String> evi = item(item);
        evi.put("header", isHeader ? "1" : "0");
        click("item", evi);
    }

    public void recordItemView(NewItem item) {
        click("item_view", item(item));
    }

    public void recordDetailView(NewItem item, NewsDetailEntity detail) {
        click("detail_view", detail(item, detail));
    }

    public void recordDetail(NewItem item, NewsDetailEntity detail, String source) {
        Map<String, String> evi = detail(item, detail);
        if (source != null) {
            evi.put("source", source);
        }
        click("detail", evi);
    }

    public void trackVideoDetail(NewsDetailEntity detail) {
        click("video_detail", detail(null, detail));
    }

    public void trackCollectionMore(NewsDetailEntity detail) {
        click("collection_more", detail(null, detail));
    }

    public void trackShare(NewItem item) {
        click("share", item(item));
    }

    public void recordItemShare(NewItem item) {
        click("share", item(item));
    }

    public void trackComment(NewItem item, NewsDetailEntity detail, String content) {
        Map<String, String> evi = detail(item, detail);
        evi.put("comment", content);
        click("comment", evi);
    }

    public void trackReplyComment(String original, String content) {
        click("reply", params("replyto", original, "comment", content));
    }

    public void trackCommentItem(NewItem item) {
        click("comment_item", item(item));
    }

    public void trackAttention(NewItem item, boolean attention) {
        Map<String, String> evi = item(item);
        evi.put("account", item == null ? null : item.getAccount_name());
        click(attention ? "follow" : "unfollow", evi);
    }

    public void reportSubscribe(NewItem item, boolean subscribe) {
        click(subscribe ? "subscribe" : "unsubscribe", item(item));
    }

    public void onLogin() {
        click("login", null);
    }

    public void recordLogin() {
        click("login", null);
    }

    /** The guide was left for the home screen. */
    public void record() {
        click("guide_done", null);
    }
}
