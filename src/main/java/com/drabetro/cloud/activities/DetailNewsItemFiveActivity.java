package com.drabetro.cloud.activities;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import app.common.ContentRequestHelper;
import app.common.DetailGuideHelper;

import com.calnolor.cj_yun.binding.ArticleDetailBinding;
import com.drabetro.cloud.base.BaseActivity;
import com.drabetro.cloud.entities.NewItem;
import com.drabetro.cloud.entities.NewsDetailEntity;
import com.drabetro.cloud.views.FiveNewsDetailBottomView;
import com.drabetro.cloud.views.FiveNewsDetailVideoView;
import com.drabetro.cloud.views.LoadingView;
import com.drabetro.ctmediacloud.OpenCmsClient;
import com.nortato.view.tvlive.VideoCollectionPanel;

import xunwu.jxtvcn.nortato.R;

/**
 * A news item's detail ("newItem"): an article, or a video's page (app id 4), loaded from the CMS; a
 * video of a series plays over the series panel (VideoCollectionPanel), whose picks load in place.
 */
public class DetailNewsItemFiveActivity extends BaseActivity {

    protected NewItem newItem;
    protected LoadingView loadingView;
    protected OpenCmsClient detailRequest;
    protected FiveNewsDetailBottomView detailBar;
    private TextView titleView;
    private WebView webView;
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
    }

    @Override
    protected void afterViewInit() {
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
        if (entity.getSerial_info() != null) {
            showVideoCollection(entity);
            return;
        }
        titleView.setText(entity.getTitle());
        String body = entity.getContent() != null ? entity.getContent() : entity.getVideo();
        webView.loadDataWithBaseURL(null, body, "text/html", "utf-8", null);
    }

    private void showVideoCollection(NewsDetailEntity entity) {
        FiveNewsDetailVideoView videoView = findView(R.id.detail_video_view);
        videoView.setVisibility(View.VISIBLE);
        videoView.setVideoPath(entity.getVideo());
        videoView.start();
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

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (collectionPanel != null) {
            collectionPanel.unregister();
        }
        cancelApiRequest(detailRequest);
    }

    @Override
    public void onClick(View v) {
    }
}
