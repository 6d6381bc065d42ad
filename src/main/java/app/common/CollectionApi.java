/*
 * Wraps the media cloud request singleton for the signed-in member's favourites: adding,
 * cancelling, checking and paging them. It also pushes locally stored favourites to the server.
 * Local rows are read on a background thread and serialized as one JSON array. They are posted
 * with the member id, and the local "collects" table is cleared only when the server reports
 * success. Most write calls return silently, without touching the subscriber, when a login is
 * required.
 */
package app.common;

import android.content.Context;

import app.localdb.AppDbManager;
import app.localdb.DbOperator;

import com.drabetro.cloud.base.AccountUtils;
import com.drabetro.cloud.base.ActivityUtils;
import com.drabetro.cloud.entities.CollectData;
import com.drabetro.cloud.entities.Collection;
import com.drabetro.cloud.entities.NewItem;
import com.drabetro.cloud.entities.NewsDetailEntity;
import com.drabetro.cloud.entities.NewsItemEntity;
import com.drabetro.ctmediacloud.CTMediaCloudRequest;
import com.drabetro.ctmediacloud.base.CmsBackgroundSubscriber;
import com.drabetro.ctmediacloud.base.CmsSubscriber;
import com.cmstopcloud.librarys.utils.FastJsonTools;
import com.cmstopcloud.librarys.utils.StringUtils;
import com.nortato.utils.analytics.AnalyticsReporter;

import java.util.List;

public class CollectionApi {

    /**
     * Sends the item as a one-element JSON array, the same array shape uploadCollects sends for
     * many items. If serialization or the request throws, the exception is printed and the
     * analytics call is skipped.
     */
    public static void collectItemWithDetail(Context context, NewItem newItem, NewsDetailEntity detailEntity, rx.Subscriber subscriber) {
        if (ActivityUtils.isNeedToLogin()) return;
        if (newItem == null) return;
        try {
            addCollectData2(context, "[" + FastJsonTools.createJsonString(newItem) + "]", subscriber);
            AnalyticsReporter.getInstance().trackNewsDetail(newItem, detailEntity); //统计精准阅读
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void collectNewItem(Context context, NewItem newItem, rx.Subscriber subscriber) {
        if (ActivityUtils.isNeedToLogin()) return;
        if (newItem == null) return;
        try {
            addCollectData2(context, "[" + FastJsonTools.createJsonString(newItem) + "]", subscriber);
            // Same as collectItemWithDetail, except that no detail entity is passed to analytics.
            AnalyticsReporter.getInstance().trackNewsDetail(newItem, null); //统计精准阅读
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void addCollectData2(Context context, String json, rx.Subscriber subscriber) {
        // The member id is looked up from the context at call time, so the request goes out under
        // whichever account is current.
        CTMediaCloudRequest.getInstance().addCollectData(json, AccountUtils.getMemberId(context), subscriber);
    }

    /**
     * Nothing is sent when a login is required, and the subscriber is never notified.
     */
    public static void cancelCollected2(String memberId, String siteId, int appId, String contentIds, String url, rx.Subscriber subscriber) {
        if (ActivityUtils.isNeedToLogin()) return;
        CTMediaCloudRequest.getInstance().cancelCollected(memberId, siteId, appId, contentIds, url, subscriber);
    }

    public static void cancelCollectIds2(String memberId, String cids, rx.Subscriber subscriber) {
        if (ActivityUtils.isNeedToLogin()) return;
        // The ids are passed before the member id, an order that differs from this method's own
        // parameters.
        CTMediaCloudRequest.getInstance().cancelCollectIds(cids, memberId, subscriber);
    }

    /**
     * Deletes every row of the local "collects" table. It runs after a successful upload, so
     * favourites already on the server are not sent again.
     */
    public static void syncCollectsToLocal(Context context) {
        DbOperator.getInstance(context).clearTable(new AppDbManager<>(context), "collects");
    }

    public static void isCollected2(String memberId, String siteid, int appId, String contentId, String url, rx.Subscriber<Collection> subscriber) {
        // Unlike the cancel calls, this read has no login check.
        CTMediaCloudRequest.getInstance().isCollected(memberId, siteid, appId, contentId, url, Collection.class, subscriber);
    }

    public static void loadMyCollections(String memberId, int pageIndex, int pageSize, CmsSubscriber<NewsItemEntity> subscriber) {
        CTMediaCloudRequest.getInstance().myCollections(memberId, pageIndex, pageSize, NewsItemEntity.class, subscriber);
    }

    public static void uploadCollects(final Context context, List<CollectData> localCollects) {
        if (localCollects == null) return;
        for (CollectData collectData: localCollects) {
            // Rows whose siteid is empty or "0" get a fixed sharesiteid. The siteid itself is left
            // unchanged, and the list is modified in place.
            if (StringUtils.isEmpty(collectData.getSiteid()) || "0".equals(collectData.getSiteid())) {
                collectData.setSharesiteid("10027");
            }
        }

        CmsBackgroundSubscriber subscriber = new CmsBackgroundSubscriber(context) {
            @Override
            public void onSuccess(Object o) {
                CollectionApi.syncCollectsToLocal(context);
            }

            @Override
            public void onFailure(String msg) {
            }
        };

        try {
            String collectsJson = FastJsonTools.createJsonString(localCollects);
            addCollectData2(context, collectsJson, subscriber);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void syncLocalCollects(final Context context) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                DbOperator dbOperator = DbOperator.getInstance(context);
                // Runs off the main thread because it reads the database. An empty where clause
                // and an empty argument array select all rows.
                List localCollects = dbOperator.queryList(new AppDbManager<>(context), CollectData.class, "collects", "", new String[0]);
                uploadCollects(context, localCollects);
            }
        }).start();
    }
}
