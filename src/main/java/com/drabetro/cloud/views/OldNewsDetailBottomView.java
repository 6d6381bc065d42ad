package com.drabetro.cloud.views;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import app.common.ZanQueries;
import app.localdb.AppDbManager;

import com.drabetro.cloud.base.AccountUtils;
import com.drabetro.cloud.entities.Collection;
import com.drabetro.cloud.entities.NewItem;
import com.drabetro.cloud.entities.ZanData;
import com.drabetro.ctmediacloud.CTMediaCloudRequest;
import com.drabetro.ctmediacloud.base.CmsBackgroundSubscriber;
import com.drabetro.cloud.webview.CmsWebView;
import com.drabetro.cloud.entities.NewsDetailEntity;

/** The bottom bar of the older detail screens; here it holds what is shared and shares it. */
public class OldNewsDetailBottomView extends LinearLayout {

    private int viewType;
    private NewsDetailEntity shareEntity;
    private NewItem newItem;
    private boolean collected;
    private NewsDetailBottomViewListener bottomViewListener;

    /** What the screen under the bar does when the bar asks for its content again. */
    public class NewsDetailBottomViewListener {
        public void onReload() {
        }
    }

    public OldNewsDetailBottomView(Context context, AttributeSet attrs) {
        super(context, attrs);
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

    public void setViewType(int viewType) {
        this.viewType = viewType;
    }

    public void setupViews() {
        setOrientation(HORIZONTAL);
    }

    public void setShareData(NewItem item, NewsDetailEntity entity, Object extra) {
        shareEntity = entity;
    }

    public void setNewItem(NewItem newItem) {
        this.newItem = newItem;
        collected = false;
        CTMediaCloudRequest.getInstance().isCollected(AccountUtils.getMemberId(getContext()), siteId(), newItem.getAppid(), newItem.getContentid(), "", Collection.class,
                new CmsBackgroundSubscriber<Collection>(getContext()) {
                    @Override
                    public void onSuccess(Collection collection) {
                        collected = collection != null && collection.is_collected();
                    }

                    @Override
                    public void onFailure(String message) {
                    }
                });
    }

    private String siteId() {
        return newItem.getSharesiteid() > 0 ? "" + newItem.getSharesiteid() : newItem.getSiteid();
    }

    /** The item is among the member's collections, as the CMS told when the item was set. */
    public boolean isCollected() {
        return collected;
    }

    /** The item was liked on this device. */
    public boolean isPraised() {
        if (newItem == null || TextUtils.isEmpty(newItem.getContentid())) {
            return false;
        }
        AppDbManager<ZanData> manager = new AppDbManager<>(getContext());
        if (!TextUtils.isEmpty(newItem.getUrl()) && ("0".equals(newItem.getContentid()) || newItem.getContentid().startsWith("#"))) {
            return ZanQueries.queryZanByUrl(getContext(), manager, newItem.getUrl());
        }
        return ZanQueries.queryZanByContent(getContext(), manager, newItem.getContentid(), siteId());
    }

    public void initLayout() {
        setupViews();
    }

    /** The content that the bar shares (the screen's item when none is given); rootView is the screen. */
    public void bindData(NewItem item, NewsDetailEntity entity, View rootView) {
        setShareData(item == null ? newItem : item, entity, rootView);
    }

    public void setNewsDetailBottomViewListener(NewsDetailBottomViewListener listener) {
        bottomViewListener = listener;
    }

    /** Brings the screen's content up to date: the bar asks the screen to load it again. */
    public void update() {
        if (bottomViewListener != null) {
            bottomViewListener.onReload();
        }
    }

    /** Offers the title and link to the apps that share text. */
    public void showShare() {
        if (shareEntity == null) {
            return;
        }
        Intent send = new Intent(Intent.ACTION_SEND);
        send.setType("text/plain");
        send.putExtra(Intent.EXTRA_SUBJECT, shareEntity.getTitle());
        send.putExtra(Intent.EXTRA_TEXT, shareEntity.getTitle() + " " + shareEntity.getShare_url());
        getContext().startActivity(Intent.createChooser(send, shareEntity.getTitle()));
    }
}
