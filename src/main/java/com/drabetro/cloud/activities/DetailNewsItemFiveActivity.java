package com.drabetro.cloud.activities;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.widget.TextView;

import app.common.ContentRequestHelper;
import app.common.DetailGuideHelper;
import app.common.NewsUrlHandler;
import app.common.ShareDialogs;

import com.alibaba.fastjson.JSON;
import com.calnolor.cj_yun.binding.ArticleDetailBinding;
import com.drabetro.cloud.base.ActivityUtils;
import com.drabetro.cloud.base.BaseActivity;
import com.drabetro.cloud.entities.EBAudioVoiceActionEntity;
import com.drabetro.cloud.entities.NewItem;
import com.drabetro.cloud.entities.NewsDetailEntity;
import com.drabetro.cloud.service.VoiceReadService;
import com.drabetro.cloud.views.FiveNewsDetailBottomView;
import com.drabetro.cloud.views.FiveNewsDetailVideoView;
import com.drabetro.cloud.views.LoadingView;
import com.drabetro.cloud.webview.CmsWebView;
import com.drabetro.cloud.webview.CmsWebViewClient;
import com.drabetro.common.StatusEvent;
import com.drabetro.ctmediacloud.OpenCmsClient;
import com.nortato.view.tvlive.VideoCollectionPanel;

import de.greenrobot.event.EventBus;

import xunwu.jxtvcn.nortato.R;

/**
 * A news item's detail ("newItem"): an article, or a video (app id 4) playing over its page, loaded from
 * the CMS; a video of a series plays over the series panel (VideoCollectionPanel), whose picks load in
 * place. The page's links like, collect, comment on and share the item (NewsUrlHandler, the bottom bar)
 * and read it aloud (VoiceReadService); a related video or audio link loads that item in place.
 */
public class DetailNewsItemFiveActivity extends BaseActivity {

    protected NewItem newItem;
    protected LoadingView loadingView;
    protected OpenCmsClient detailRequest;
    protected FiveNewsDetailBottomView detailBar;
    private TextView titleView;
    private CmsWebView webView;
    private NewsDetailEntity newsDetail;
    private VideoCollectionPanel collectionPanel;

    public NewItem getNewItem() {
        return newItem;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_detail_news_five;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        newItem = (NewItem) getIntent().getSerializableExtra("newItem");
    }

    @Override
    protected void initView() {
        loadingView = findView(R.id.loading_view);
        loadingView.setFailedClickListener(this::requestNewsDetail);
        detailBar = findView(R.id.detail_bottom_view);
        titleView = findView(R.id.detail_title);
        webView = findView(R.id.webview);
        webView.setWebViewClient(new DetailWebViewClient());
        webView.addJavascriptInterface(this, "MediaClient");
        detailBar.setWebView(webView);
    }

    @Override
    protected void afterViewInit() {
        EventBus.getDefault().register(this, "onVoiceReadStateChanged", StatusEvent.class);
        DetailGuideHelper.showDetailGuide(this);
        requestNewsDetail();
    }

    protected void requestNewsDetail() {
        loadingView.startLoading();
        detailRequest = ContentRequestHelper.getInstance().loadNewsContent(this, newItem, new ContentRequestHelper.NewsCallback() {
            @Override
            public void onNewsLoaded(NewsDetailEntity entity) {
                detailBar.setNewItem(newItem);
                showNewsDetail(entity);
            }

            @Override
            public void onNewsFailure(String error) {
                loadingView.showFailed();
            }
        });
    }

    protected void showNewsDetail(NewsDetailEntity entity) {
        loadingView.stopLoading();
        newsDetail = entity;
        detailBar.setNewsDetail(entity);
        if (entity.getSerial_info() != null) {
            showVideoCollection(entity);
            return;
        }
        titleView.setText(entity.getTitle());
        if (!TextUtils.isEmpty(entity.getVideo())) {
            playVideo(entity.getVideo());
        }
        webView.loadDataWithBaseURL(null, entity.getContent(), "text/html", "utf-8", null);
    }

    private FiveNewsDetailVideoView playVideo(String url) {
        FiveNewsDetailVideoView videoView = findView(R.id.detail_video_view);
        videoView.setVisibility(View.VISIBLE);
        videoView.setVideoPath(url);
        videoView.start();
        return videoView;
    }

    private void showVideoCollection(NewsDetailEntity entity) {
        FiveNewsDetailVideoView videoView = playVideo(entity.getVideo());
        if (collectionPanel == null) {
            ArticleDetailBinding binding = DataBindingUtil.inflate(getLayoutInflater(), R.layout.view_video_collection_detail, findView(R.id.detail_content), true);
            collectionPanel = new VideoCollectionPanel(this, binding, videoView, getSupportFragmentManager(), entity, newItem);
            collectionPanel.setListener(item -> {
                newItem = item;
                requestNewsDetail();
            });
        } else {
            collectionPanel.refresh(entity, newItem);
        }
    }

    /** The page hands its text here when its read button asks to read it aloud. */
    @JavascriptInterface
    public void getContent(String content) {
        content = ActivityUtils.filterHtml(content, "<[^>]*>");
        content = ActivityUtils.filterHtml(content, "&[a-z]*;");
        content = ActivityUtils.filterHtml(content, "\\s");
        VoiceReadService.start(this, new Intent().putExtra("content", content).putExtra("newItem", newItem));
    }

    public void onVoiceReadStateChanged(StatusEvent event) {
        if (event.state >= 1 && event.state <= 3) {
            webView.loadScript(event.state == 1 ? "javascript:reading()" : "javascript:stopReading()");
        }
    }

    private class DetailWebViewClient extends CmsWebViewClient {
        DetailWebViewClient() {
            super(DetailNewsItemFiveActivity.this, null, null);
        }

        @Override
        public void onPageFinished(CmsWebView view, String url) {
            super.onPageFinished(view, url);
            detailBar.refreshStatus();
        }

        @Override
        public boolean shouldOverrideUrlLoading(CmsWebView view, String url) {
            if (url.startsWith("cloudjs://readContentController")) {
                // op 0 pauses or resumes the reading; else the page hands its text to getContent
                if (JSON.parseObject(Uri.parse(url).getQueryParameter("params")).getIntValue("op") == 0) {
                    EventBus.getDefault().post(new EBAudioVoiceActionEntity(2, 102));
                } else {
                    webView.loadScript("javascript:MediaClient.getContent(document.getElementById(\"content_size\").innerHTML)");
                }
                return true;
            }
            NewsUrlHandler.handleNewsUrl(DetailNewsItemFiveActivity.this, newItem, url, (action, value) -> {
                switch (action) {
                    case 1:
                        newsDetail.appId = newItem.getAppid();
                        ShareDialogs.showShareDialogFromFive(DetailNewsItemFiveActivity.this, newsDetail, detailBar);
                        break;
                    case 2:
                        detailBar.performSupport();
                        break;
                    case 3:
                        detailBar.performCollect();
                        break;
                    case 4:
                        detailBar.performComment();
                        break;
                    case 5:
                        newItem = new NewItem(value, 4);
                        requestNewsDetail();
                        break;
                    case 6:
                        newItem = new NewItem(value, 5);
                        requestNewsDetail();
                        break;
                    default:
                        break;
                }
            });
            return true;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        if (collectionPanel != null) {
            collectionPanel.unregister();
        }
        cancelApiRequest(detailRequest);
    }

    @Override
    public void onClick(View v) {
    }
}
