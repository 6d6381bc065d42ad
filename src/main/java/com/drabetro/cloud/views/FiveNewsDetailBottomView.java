package com.drabetro.cloud.views;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.common.ZanQueries;
import app.localdb.AppDbManager;
import app.localdb.DbOperator;

import com.cmstopcloud.librarys.utils.FastJsonTools;
import com.drabetro.cloud.activities.ReplyCommentActivity;
import com.drabetro.cloud.base.AccountUtils;
import com.drabetro.cloud.base.ActivityUtils;
import com.drabetro.cloud.entities.Collection;
import com.drabetro.cloud.entities.NewItem;
import com.drabetro.cloud.entities.NewsDetailEntity;
import com.drabetro.cloud.entities.ZanData;
import com.drabetro.ctmediacloud.CTMediaCloudRequest;
import com.drabetro.ctmediacloud.base.CmsBackgroundSubscriber;
import com.drabetro.ctmediacloud.base.CmsSubscriber;
import com.drabetro.cloud.webview.CmsWebView;

import xunwu.jxtvcn.nortato.R;

/** The bar under a news detail: the detail's comment count; it likes, collects and comments on the item. */
public class FiveNewsDetailBottomView extends LinearLayout {

    public FiveNewsDetailBottomView(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflate(context, R.layout.view_five_news_detail_bottom, this);
    }

    private CmsWebView webView;
    private boolean toggleState;

    public void setWebView(CmsWebView webView) {
        this.webView = webView;
    }

    /** The page the bar belongs to, whose address the share sheet copies. */
    public CmsWebView getWebView() {
        return webView;
    }

    /** True while the news shows as video; the share sheet's switch turns it. */
    public boolean getToggleState() {
        return toggleState;
    }

    public void onToggleClick() {
        toggleState = !toggleState;
    }

    /** Hears whether the item was collected or its collection cancelled. */
    public interface OnCollectListener {
        void onCollectChanged(boolean collected);
    }

    private NewItem newItem;
    private NewsDetailEntity newsDetail;
    private String draft;
    private boolean collected;

    public void setNewsDetail(NewsDetailEntity newsDetail) {
        this.newsDetail = newsDetail;
        updateCommentView();
    }

    public void setDraft(String draft) {
        this.draft = draft;
    }

    private String siteId() {
        return newItem.getSharesiteid() > 0 ? "" + newItem.getSharesiteid() : newItem.getSiteid();
    }

    private boolean isSupported() {
        return ZanQueries.queryZanByContent(getContext(), new AppDbManager<ZanData>(getContext()), newItem.getContentid(), siteId());
    }

    /** Likes the item once; the like is sent, kept in the local zans table and shown in the page. */
    public void performSupport() {
        if (newItem == null || isSupported()) {
            return;
        }
        DbOperator.getInstance(getContext()).insert(new AppDbManager<ZanData>(getContext()), new ZanData(newItem.getContentid(), newItem.getUrl(), siteId()));
        CTMediaCloudRequest.getInstance().requestDigg(newItem.getContentid(), siteId(), AccountUtils.getMemberId(getContext()));
        updateSupportView();
    }

    /** Collects the item for the signed-in member, or cancels its collection. */
    public void performCollect() {
        if (newItem == null || ActivityUtils.isNeedToLogin()) {
            return;
        }
        CmsSubscriber<Object> subscriber = new CmsSubscriber<Object>(getContext()) {
            @Override
            public void onSuccess(Object o) {
                collected = !collected;
                updateCollectView();
            }

            @Override
            public void onFailure(String msg) {
            }
        };
        if (collected) {
            CTMediaCloudRequest.getInstance().cancelCollected(AccountUtils.getMemberId(getContext()), siteId(), newItem.getAppid(), newItem.getContentid(), newItem.getUrl(), subscriber);
        } else {
            CTMediaCloudRequest.getInstance().addCollectData("[" + FastJsonTools.createJsonString(newItem) + "]", AccountUtils.getMemberId(getContext()), subscriber);
        }
    }

    /** Opens the comment screen on the item; its draft comes back to setDraft (request 500). */
    public void performComment() {
        if (newItem == null) {
            return;
        }
        Intent intent = new Intent(getContext(), ReplyCommentActivity.class);
        intent.putExtra("content_id", newItem.getContentid());
        intent.putExtra("share_site_id", siteId());
        intent.putExtra("app_id", newItem.getAppid());
        intent.putExtra("draft", draft);
        ((Activity) getContext()).startActivityForResult(intent, 500);
    }

    public void updateSupportView() {
        if (webView != null && newItem != null) {
            webView.loadScript(isSupported() ? "javascript:praised()" : "javascript:unpraise()");
        }
    }

    public void updateCollectView() {
        if (webView != null) {
            webView.loadScript(collected ? "javascript:collected()" : "javascript:uncollect()");
        }
    }

    public void updateCommentView() {
        if (newItem != null) {
            setNewItem(newItem);
        }
    }

    /** Reads again whether the member collected the item, then shows the bar's state. */
    public void refreshStatus() {
        updateSupportView();
        updateCommentView();
        if (newItem == null || !AccountUtils.isLogin(getContext())) {
            return;
        }
        CTMediaCloudRequest.getInstance().isCollected(AccountUtils.getMemberId(getContext()), siteId(), newItem.getAppid(), newItem.getContentid(), newItem.getUrl(), Collection.class,
                new CmsBackgroundSubscriber<Collection>(getContext()) {
                    @Override
                    public void onSuccess(Collection collection) {
                        collected = collection != null && collection.is_collected();
                        updateCollectView();
                    }

                    @Override
                    public void onFailure(String msg) {
                    }
                });
    }

    public void setNewItem(NewItem item) {
        newItem = item;
        int comments = newsDetail != null ? newsDetail.getComments() : item.getComments();
        ((TextView) findViewById(R.id.detail_comment_count)).setText(getResources().getString(R.string.detail_comments, comments));
    }

    /** What a screen hears of the comment bar: it may take a tap on the comment count itself; a comment is being written. */
    public interface OnBottomActionListener {
        boolean interceptCommentClick();

        void onWriteComment();
    }
}
