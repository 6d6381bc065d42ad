package com.drabetro.cloud.activities;

import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.VideoView;

import com.drabetro.cloud.base.BaseActivity;
import com.drabetro.cloud.entities.LiveDetailItem;
import com.drabetro.cloud.entities.NewItem;
import com.drabetro.cloud.views.LoadingView;
import com.drabetro.ctmediacloud.CTMediaCloudRequest;
import com.drabetro.ctmediacloud.OpenCmsClient;
import com.drabetro.ctmediacloud.base.CmsSubscriber;

import xunwu.jxtvcn.nortato.R;

/** A live broadcast's detail ("newItem"): its title and description from the CMS, its stream played. */
public class DetailLiveActivity extends BaseActivity {

    private NewItem newItem;
    private LoadingView loadingView;
    private OpenCmsClient detailRequest;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_detail_live;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        newItem = (NewItem) getIntent().getSerializableExtra("newItem");
    }

    @Override
    protected void initView() {
        loadingView = findView(R.id.loading_view);
        loadingView.setFailedClickListener(this::loadDetail);
    }

    @Override
    protected void afterViewInit() {
        loadDetail();
    }

    private void loadDetail() {
        loadingView.startLoading();
        detailRequest = CTMediaCloudRequest.getInstance().requestLiveVideoDetail(newItem.getContentid(), newItem.getSiteid(), LiveDetailItem.class,
                new CmsSubscriber<LiveDetailItem>(this) {
                    @Override
                    public void onSuccess(LiveDetailItem live) {
                        loadingView.stopLoading();
                        ((TextView) findView(R.id.live_title)).setText(live.getTitle());
                        ((TextView) findView(R.id.live_desc)).setText(live.getDesc());
                        if (live.getStream() != null && !live.getStream().isEmpty()) {
                            VideoView video = findView(R.id.live_video);
                            video.setVideoURI(Uri.parse(live.getStream().get(0).getM3u8()));
                            video.start();
                        }
                    }

                    @Override
                    public void onFailure(String error) {
                        loadingView.showFailed();
                    }
                });
    }

    public NewItem getNewItem() {
        return newItem;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        cancelApiRequest(detailRequest);
    }

    @Override
    public void onClick(View v) {
    }
}
