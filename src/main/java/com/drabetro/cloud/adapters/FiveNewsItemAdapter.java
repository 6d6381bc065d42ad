/*
 * Shows a news list whose layout depends on the style set by configure: 1 gives two-column cards
 * (view type 6), 2 gives a platform video list (view type 11), and any other value lets each
 * item's own style pick the view type. Incoming lists pass through appendToList or replaceList,
 * which for style 2 drop entries that are not auto-play videos and then mark read items through
 * AppUtil. Binding stamps exposure data on each item and records where auto-play videos sit, and
 * playVisibleVideo reads those records to start one video. configure should run before data is
 * added so the filtering and view types match.
 */
package com.drabetro.cloud.adapters;

import android.content.Context;
import android.graphics.Rect;
import android.support.annotation.Keep;
import android.view.View;
import android.view.ViewGroup;

import com.drabetro.cloud.base.ActivityUtils;
import com.drabetro.cloud.base.FiveNewsItemUtils;
import com.drabetro.cloud.entities.EBTextSizeEntity;
import com.drabetro.cloud.entities.NewItem;
import com.drabetro.cloud.ganyun.entity.EBDeleteNewsEntity;
import com.drabetro.cloud.ganyun.util.TextSizeUtil;
import com.drabetro.cloud.views.FiveNewsItemCenterView;
import com.cmstopcloud.librarys.utils.AppUtil;
import com.cmstopcloud.librarys.views.refresh.BaseRecyclerViewAdapter;
import com.cmstopcloud.librarys.views.refresh.RecyclerViewWithHeaderFooter;

import de.greenrobot.event.EventBus;

import java.util.HashMap;
import java.util.List;

import xunwu.jxtvcn.nortato.R;

public class FiveNewsItemAdapter extends BaseRecyclerViewAdapter<NewItem> {

    private String channelId;
    /**
     * Stays 0 until configure sets it, which falls to the per-item style in every switch.
     */
    private int style;
    private boolean compact = false;
    private EBDeleteNewsEntity.DeleteType deleteType;
    private String pageSource;

    RecyclerViewWithHeaderFooter recyclerView;

    /**
     * Keyed by holder adapter position, valued by dataList index, because playVisibleVideo
     * receives positions in the RecyclerView but must fetch the item from dataList; entries are
     * removed only by clear.
     */
    private HashMap<Integer, Integer> autoPlayPositions = new HashMap<Integer, Integer>();

    public FiveNewsItemAdapter(Context mContext, RecyclerViewWithHeaderFooter recyclerView) {
        super(mContext);
        this.recyclerView = recyclerView;
        TextSizeUtil.registerTextSizeEvent(this);
    }

    public void unregister() {
        EventBus.getDefault().unregister(this);
    }

    @Keep
    public void afterTextSizeChange(EBTextSizeEntity eventType) {
        notifyDataSetChanged();
    }

    @Override
    public void appendToList(List<NewItem> list) {

        // the platform video list only keeps auto-play videos
        if (list != null && style == 2) {
            // Removes entries from the caller's list in place; i-- rechecks the same index, so for
            // [video, text, video] removing the text at 1 shifts the second video to 1, which is
            // then checked.
            for (int i = 0; i < list.size(); i++) {
                if (!ActivityUtils.isAutoPlayVideo(list.get(i))) {
                    list.remove(i);
                    i--;
                }
            }
        }

        super.appendToList(AppUtil.setReadedProperty(context,list));
    }

    @Override
    public void onBindItemViewHolder(RecyclerViewWithHeaderFooter.ItemViewHolder holder, int position) {

        // Must match getItemType and onCreateItemViewHolder, which switch on the same style
        // values.
        switch (style) {
            case 1:
                FiveNewsItemUtils.bindTwoColumnsItem(holder, dataList.get(position), position,
                        compact);
                break;
            case 2:
                FiveNewsItemUtils.bindPlatformVideoList(recyclerView, holder,
                        dataList.get(position), channelId);
                break;
            default:
                FiveNewsItemUtils.bindItem(recyclerView, holder, dataList.get(position), position,
                        compact, channelId);
                break;
        }

        // The item's page source is overwritten only when one was set.
        if (pageSource != null) {
            dataList.get(position).setPageSource(pageSource);
        }
        // Each bind restarts the item's exposure timing with the current time and clears its
        // exposed flag.
        dataList.get(position).setExplosureTime(System.currentTimeMillis());
        dataList.get(position).setExplosured(false);
        // Only auto-play videos are recorded; when a holder position is bound again its mapping is
        // replaced by the latest item.
        if (ActivityUtils.isAutoPlayVideo(dataList.get(position))) {
            int adapterPosition = holder.getAdapterPosition();
            autoPlayPositions.put(adapterPosition, position);
        }

    }

    @Override
    public void clear() {
        super.clear();
        autoPlayPositions.clear();
    }

    @Override
    public RecyclerViewWithHeaderFooter.ItemViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {

        // Styles 1 and 2 ignore viewType and use the fixed layouts 6 and 11, matching getItemType.
        switch (style) {
            case 1:
                return FiveNewsItemUtils.getViewHolder(parent, 6);
            case 2:
                return FiveNewsItemUtils.getViewHolder(parent, 11);
        }

        return FiveNewsItemUtils.getViewHolder(parent, viewType);
    }

    public void setDeleteType(boolean canDelete, EBDeleteNewsEntity.DeleteType deleteType) {

        this.deleteType = deleteType;
    }

    @Override
    protected boolean needExposure() {
        return true;
    }

    @Override
    public boolean isItemClickable(int position) {

        NewItem newItem = dataList.get(position);

        // Items whose style is 1001 and that carry a positive listid are never clickable; all
        // others follow the base rule.
        if (FiveNewsItemUtils.getNewsItemStyle(dataList.get(position))
                == 1001 &&
                newItem.getListid() > 0) {
            return false;
        }

        return super.isItemClickable(position);
    }

    @Override
    public int getItemType(int position) {

        switch (style) {
            case 1:
                return 6;
            case 2:
                return 11;
        }

        return FiveNewsItemUtils.getNewsItemStyle(dataList.get(position));
    }

    /** The page the list stands on, stamped on the items it shows (statistics read it). */
    public void setPageSource(int pageType, String pageSource) {
        this.pageSource = pageSource;
    }

    public void setCompact(boolean compactStyle) {
        this.compact = compactStyle;
    }

    public void configure(int style, String channelId) {
        this.style = style;
        this.channelId = channelId;
    }

    @Override
    public void replaceList(List<NewItem> list) {

        // Same filtering as appendToList, applied before the list replaces the current data.
        if (list != null && style == 2) {
            for (int i = 0; i < list.size(); i++) {
                if (!ActivityUtils.isAutoPlayVideo(list.get(i))) {
                    list.remove(i);
                    i--;
                }
            }
        }
        super.replaceList(AppUtil.setReadedProperty(context,list));
    }

    // starts the first auto-play video in range that is at least 3/5 visible
    public void playVisibleVideo(int firstVisiblePosition, int lastVisiblePosition){

        // Negative bounds stop the search before any lookup.
        if (firstVisiblePosition < 0 || lastVisiblePosition < 0) {
            return;
        }

        // Positions are tried top to bottom, so the first qualifying video wins and at most one is
        // started per call.
        for (int i = firstVisiblePosition; i <= lastVisiblePosition; i ++){

            if (autoPlayPositions.get(i) != null) {

                View target = recyclerView.getLayoutManager().findViewByPosition(i);
                // If a recorded position has no laid-out view, the whole search ends here instead
                // of moving to the next position.
                if (target == null) return;

                FiveNewsItemCenterView centerView = (FiveNewsItemCenterView)
                        target.findViewById(R.id.news_item_big_pic);

                if (centerView != null) {
                    Rect rect = new Rect();
                    // getGlobalVisibleRect gives the on-screen part of the view; with a height of
                    // 500 px the threshold is 500 * 3 / 5 = 300, so 320 px visible plays and 280
                    // px does not.
                    if (centerView.getGlobalVisibleRect(rect) &&
                            (rect.bottom - rect.top) >= (centerView.getHeight() * 3 / 5)) {
                        // The map turns the adapter position back into the dataList index of the
                        // item to play.
                        centerView.startAutoPlay(i, recyclerView, dataList.get(autoPlayPositions.get(i)),
                                target, channelId);
                        return;
                    }
                }
            }
        }
    }
}
