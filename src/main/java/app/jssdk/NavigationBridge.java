/*
 * Lets a web page open native screens and change public-account subscriptions. Most open methods
 * build a MenuEntity or NewItem from the page's arguments, put it in an Intent and start an
 * activity from the held Activity; some then apply the transition with argument 0.
 * subscribeAccount and unsubscribeAccount call the media-cloud API and report back through
 * sendSubscribeResult, which posts a JSON message to the handler with what set to 200. On success
 * they also post an AttentionStateEntity on the default EventBus.
 */
package app.jssdk;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import app.common.NewsItemHolder;

import com.drabetro.cloud.activities.CommentFloorListFiveActivity;
import com.drabetro.cloud.activities.DetailLiveActivity;
import com.drabetro.cloud.activities.FindNewsContainersActivity;
import com.drabetro.cloud.activities.LinkActivity;
import com.drabetro.cloud.activities.PersonalHomePageActivity;
import com.drabetro.cloud.activities.ServerActivity;
import com.drabetro.cloud.base.AccountUtils;
import com.drabetro.cloud.base.ActivityUtils;
import com.drabetro.cloud.entities.AttentionStateEntity;
import com.drabetro.cloud.entities.JsSdkEntity;
import com.drabetro.cloud.entities.JsSdkQrCodeEntity;
import com.drabetro.cloud.entities.MenuEntity;
import com.drabetro.cloud.entities.NewItem;
import com.drabetro.cloud.entities.NewsItemEntity;
import com.drabetro.cloud.officialaccount.activity.PlatformQaHomeActivity;
import com.drabetro.cloud.officialaccount.activity.PublicPlatformDetailActivity;
import com.drabetro.cloud.officialaccount.entity.PlatformCommon;
import com.drabetro.ctmediacloud.CTMediaCloudRequest;
import com.drabetro.ctmediacloud.base.CmsSubscriber;
import com.cmstopcloud.librarys.utils.AnimationUtil;
import com.cmstopcloud.librarys.utils.FastJsonTools;
import com.cmstopcloud.librarys.utils.ToastUtils;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

import xunwu.jxtvcn.nortato.R;

public class NavigationBridge {
    private Activity activity;
    private Handler handler;

    public NavigationBridge(Activity activity, Handler handler) {
        this.activity = activity;
        this.handler = handler;
    }

    /**
     * Reuses JsSdkQrCodeEntity only for its boolean state, so the page receives the method name
     * plus success or failure; a serialization error is printed and nothing is sent.
     */
    private void sendSubscribeResult(String method, boolean success) {
        JsSdkEntity<JsSdkQrCodeEntity> entity = new JsSdkEntity<>();
        entity.setMethod(method);
        JsSdkQrCodeEntity qr = new JsSdkQrCodeEntity();
        qr.setState(success);
        entity.setData(qr);
        try {
            String data = FastJsonTools.createJsonString(entity);
            Message msg = handler.obtainMessage();
            msg.what = 200;
            msg.obj = data;
            handler.sendMessage(msg);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * openAppModule, openAppService and openQrApp differ only in the appid on an app-type
     * MenuEntity (210, 10002 and 10018), and all route to ServerActivity.
     */
    public void openAppModule(String title, String pageView) {
        MenuEntity menu = new MenuEntity();
        menu.setName(title);
        menu.setType("app");
        menu.setAppid(210);
        menu.setPageSource(pageView);
        Intent intent = new Intent(activity, ServerActivity.class);
        intent.putExtra("MenuEntity", menu);
        activity.startActivity(intent);
        AnimationUtil.setActivityAnimation(activity, 0);
    }

    public void openAppService(String title, String pageView) {
        MenuEntity menu = new MenuEntity();
        menu.setName(title);
        menu.setType("app");
        menu.setAppid(10002);
        menu.setPageSource(pageView);
        Intent intent = new Intent(activity, ServerActivity.class);
        intent.putExtra("MenuEntity", menu);
        activity.startActivity(intent);
        AnimationUtil.setActivityAnimation(activity, 0);
    }

    /**
     * The title alone picks the route. A title equal to the two_wei string resource becomes an app
     * entry with appid 10018 and goes to FindNewsContainersActivity with the MenuEntity attached.
     * Any other title becomes a link that goes to LinkActivity.
     */
    public void openLinkOrNews(String title, String url, String pageView) {
        MenuEntity menu = new MenuEntity();
        if (activity.getString(R.string.two_wei).equals(title)) {
            menu.setAppid(10018);
            menu.setType("app");
        } else {
            menu.setType("link");
        }
        menu.setName(title);
        menu.setUrl(url);
        menu.setPageSource(pageView);
        Intent intent;
        // For the link case the MenuEntity is built but not attached; LinkActivity receives only
        // the url and title extras added below.
        if ("link".equals(menu.getType())) {
            intent = new Intent(activity, LinkActivity.class);
        } else {
            intent = new Intent(activity, FindNewsContainersActivity.class);
            intent.putExtra("MenuEntity", menu);
        }
        intent.putExtra("url", url);
        intent.putExtra("title", title);
        activity.startActivity(intent);
        AnimationUtil.setActivityAnimation(activity, 0);
    }

    /**
     * Wraps the live id, title and site in a NewItem with appid 11 and passes it as the newItem
     * extra.
     */
    public void openLiveDetail(String liveid, String livetitle, String siteid, String pageView) {
        NewItem item = new NewItem();
        item.setContentid(liveid);
        item.setTitle(livetitle);
        item.setSiteid(siteid);
        item.setAppid(11);
        item.setPageSource(pageView);
        Intent intent = new Intent(activity, DetailLiveActivity.class);
        intent.putExtra("newItem", item);
        activity.startActivity(intent);
        AnimationUtil.setActivityAnimation(activity, 0);
    }

    /**
     * Stores a one-item NewsItemEntity at position 0 in the NewsItemHolder singleton before
     * starting the detail screen, so the holder holds a list matching the item being opened.
     */
    public void openNewsDetail( NewItem newsItem) {
        NewsItemEntity newsItemEntity = new NewsItemEntity();
        List<NewItem> list = new ArrayList<>();
        list.add(newsItem);
        newsItemEntity.setLists(list);
        newsItemEntity.setPosition(0);
        NewsItemHolder.getInstance().setNewsItem(newsItemEntity);
        ActivityUtils.startNewsDetailActivity(activity, new Intent(), new Bundle(), newsItem, true);
    }

    /**
     * Like openPublicAccount, openPersonalHome and openPlatformQa, this starts its screen without
     * the transition call the other openers make.
     */
    public void openCommentFloor(String topicSourceId,String siteId, int appId) {
        Intent intent = new Intent(activity, CommentFloorListFiveActivity.class);
        intent.putExtra("topicSourceId", topicSourceId);
        intent.putExtra("app_id", appId);
        intent.putExtra("share_site_id",siteId);
        activity.startActivity(intent);
    }

    public void openPublicAccount(String publicAccountId) {
        Intent intent = new Intent(activity, PublicPlatformDetailActivity.class);
        intent.putExtra("accountid", publicAccountId);
        activity.startActivity(intent);
    }

    public void openPersonalHome(String userId) {
        Intent intent = new Intent(activity, PersonalHomePageActivity.class);
        intent.putExtra("to_memberid", userId);
        activity.startActivity(intent);
    }

    /**
     * Builds the NewItem from ids alone with appid 2. Unlike openNewsDetail, it also puts the item
     * in the Bundle under newItem before the same holder-then-start sequence.
     */
    public void openNewsDetailById(String siteid, String contentid, String pageView) {
        NewItem newsItem = new NewItem();
        newsItem.setAppid(2);
        newsItem.setSiteid(siteid);
        newsItem.setContentid(contentid);
        newsItem.setPageSource(pageView);
        NewsItemEntity newsItemEntity = new NewsItemEntity();
        List<NewItem> list = new ArrayList<>();
        list.add(newsItem);
        newsItemEntity.setPosition(0);
        newsItemEntity.setLists(list);
        Bundle bundle = new Bundle();
        bundle.putSerializable("newItem", newsItem);
        NewsItemHolder.getInstance().setNewsItem(newsItemEntity);
        ActivityUtils.startNewsDetailActivity(activity, new Intent(), bundle, newsItem, true);
    }

    public void openPlatformQa(String accountId) {
        Intent intent = new Intent(activity, PlatformQaHomeActivity.class);
        intent.putExtra("accountid", accountId);
        activity.startActivity(intent);
    }

    /**
     * A stream-type MenuEntity carries the share site id instead of an appid.
     */
    public void openStreamPage(String title, int sharesiteid, String pageView) {
        MenuEntity menu = new MenuEntity();
        menu.setName(title);
        menu.setType("stream");
        menu.setShare_menu_site_id(sharesiteid);
        menu.setPageSource(pageView);
        Intent intent = new Intent(activity, ServerActivity.class);
        intent.putExtra("MenuEntity", menu);
        activity.startActivity(intent);
        AnimationUtil.setActivityAnimation(activity, 0);
    }

    public void openQrApp(String title, String pageView) {
        MenuEntity menu = new MenuEntity();
        menu.setName(title);
        menu.setType("app");
        menu.setAppid(10018);
        menu.setPageSource(pageView);
        Intent intent = new Intent(activity, ServerActivity.class);
        intent.putExtra("MenuEntity", menu);
        activity.startActivity(intent);
        AnimationUtil.setActivityAnimation(activity, 0);
    }

    /**
     * When ActivityUtils.isNeedToLogin() returns true the method returns at once and the page gets
     * no reply.
     */
    public void subscribeAccount(final String id) {
        if (ActivityUtils.isNeedToLogin()) {
            return;
        }
        CTMediaCloudRequest.getInstance().subscribeOA(AccountUtils.getMemberId(activity), id, PlatformCommon.class,
                new CmsSubscriber<PlatformCommon>(activity) {

                    @Override
                    public void onSuccess(PlatformCommon data) {
                        // Only a data value of exactly 1 counts as subscribed; any other value is
                        // reported as false with the already-followed toast, and no EventBus event
                        // is posted.
                        if (data.getData() == 1) {
                            sendSubscribeResult("subscribe", true);
                            // The AttentionStateEntity on the default EventBus carries true and
                            // the account id for any registered subscriber.
                            EventBus.getDefault().post(
                                    new AttentionStateEntity(true, id));
                            ToastUtils.show(activity, R.string.attention_success);
                        } else {
                            sendSubscribeResult("subscribe", false);
                            ToastUtils.show(activity, R.string.attentioned_label);
                        }
                    }

                    @Override
                    public void onFailure(String msg) {
                        // A request failure reports false, the same as a result other than 1.
                        ToastUtils.show(activity, R.string.attention_fail);
                        sendSubscribeResult("subscribe", false);
                    }
                });
    }

    /**
     * Mirrors subscribeAccount under the method name cancelSubscribe, with the same login check
     * and the same rule that only a data value of 1 is success.
     */
    public void unsubscribeAccount(final String id) {
        if (ActivityUtils.isNeedToLogin()) {
            return;
        }
        CTMediaCloudRequest.getInstance().unsubscribeOA(AccountUtils.getMemberId(activity), id, PlatformCommon.class,
                new CmsSubscriber<PlatformCommon>(activity) {

                    @Override
                    public void onSuccess(PlatformCommon data) {
                        if (data.getData() == 1) {
                            sendSubscribeResult("cancelSubscribe", true);
                            // Here the posted state is false, marking the account as no longer
                            // followed.
                            EventBus.getDefault().post(
                                    new AttentionStateEntity(false, id));
                            ToastUtils.show(activity, R.string.attention_cancel_success);
                        } else {
                            sendSubscribeResult("cancelSubscribe", false);
                            ToastUtils.show(activity, R.string.attention_cancel_fail);
                        }
                    }

                    @Override
                    public void onFailure(String msg) {
                        sendSubscribeResult("cancelSubscribe", false);
                        ToastUtils.show(activity, R.string.attention_cancel_fail);
                    }
                });
    }
}
