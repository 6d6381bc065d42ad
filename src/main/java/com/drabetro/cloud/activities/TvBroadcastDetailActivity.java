package com.drabetro.cloud.activities;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import app.api.ApiClient;
import app.common.TvControlPoller;

import com.drabetro.cloud.base.AppData;
import com.drabetro.cloud.base.BaseActivity;
import com.drabetro.cloud.entities.TvBroadcastEntity;
import com.drabetro.cloud.entities.TvBroadcastItemEntity;
import com.drabetro.cloud.entities.VideoToken;
import com.drabetro.cloud.views.TvPlayerView;
import com.drabetro.ctmediacloud.CTMediaCloudRequest;
import com.drabetro.ctmediacloud.OpenCmsClient;
import com.drabetro.ctmediacloud.base.CmsSubscriber;
import com.drabetro.ctmediacloud.base.Params;
import com.cmstopcloud.librarys.utils.MD5;
import com.nortato.utils.StringUtils2;

import rx.Subscriber;

import xunwu.jxtvcn.nortato.R;

/**
 * A TV channel's own screen: the channel handed in ("itemEntity"), or the one with "default_id" from
 * the CMS channel list ("is_boolean"), plays with its live-auth token; the control poller switches
 * it to the control address while the station controls the channel.
 */
public class TvBroadcastDetailActivity extends BaseActivity {

    private TvPlayerView playerView;
    private TvBroadcastItemEntity currentItem;
    private TvControlPoller controlPoller;
    private OpenCmsClient listClient;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_tv_broadcast_detail;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        currentItem = (TvBroadcastItemEntity) getIntent().getSerializableExtra("itemEntity");
    }

    @Override
    protected void initView() {
        playerView = findView(R.id.tv_player_view);
        playerView.setDLNAMode(true, false, null);
        findView(R.id.tv_detail_back).setOnClickListener(this);
    }

    @Override
    protected void afterViewInit() {
        if (currentItem != null) {
            play(currentItem);
        } else if (getIntent().getBooleanExtra("is_boolean", false)) {
            final int id = getIntent().getIntExtra("default_id", 0);
            listClient = CTMediaCloudRequest.getInstance().requestTvList(TvBroadcastEntity.class, new CmsSubscriber<TvBroadcastEntity>(this) {
                @Override
                public void onSuccess(TvBroadcastEntity entity) {
                    if (entity != null && entity.getStream() != null) {
                        for (TvBroadcastItemEntity item : entity.getStream()) {
                            if (item.getId() == id) {
                                play(item);
                                return;
                            }
                        }
                    }
                    showToast(R.string.tv_channel_not_found);
                }

                @Override
                public void onFailure(String error) {
                    showToast(R.string.tv_channel_not_found);
                }
            });
        }
    }

    private void play(final TvBroadcastItemEntity item) {
        currentItem = item;
        ((TextView) findView(R.id.tv_detail_name)).setText(item.getName());
        TextView playing = findView(R.id.tv_detail_playing);
        if (item.getPlaybill() != null && !StringUtils2.isEmpty(item.getPlaybill().getName())) {
            playing.setText(item.getPlaybill().getName());
        }
        playerView.teardown();
        final String url = item.getVideo().get(0).getUrl();
        Params params = new Params();
        long timeStamp = System.currentTimeMillis() / 1000;
        params.put("token", MD5.md5("YOUR_TOKEN_SALT" + timeStamp));
        params.put("t", timeStamp);
        params.put("type", "android");
        params.put("id", item.getId());
        params.put("siteid", "YOUR_SITE_ID");
        String authUrl = AppData.getInstance().getSplashStartEntity(this).getConfig().getLive_auth_url();
        if (StringUtils2.isEmpty(authUrl)) {
            authUrl = System.getProperty("live.auth.url", "http://app.tvstation.example/Qiniu/liveauth/getAuth.php");
        }
        ApiClient.getInstance().getData(authUrl, params, VideoToken.class, new Subscriber<VideoToken>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                startPlayer(url);
            }

            @Override
            public void onNext(VideoToken token) {
                startPlayer(url + (url.contains("?") ? "&" : "?") + "token=" + token.getToken() + "&t=" + token.getT());
            }
        });
    }

    private void startPlayer(String url) {
        if (isFinishing()) {
            return;
        }
        playerView.changeVideoPath(url);
        if (controlPoller != null) {
            controlPoller.release();
        }
        controlPoller = new TvControlPoller(this, playerView, currentItem);
        controlPoller.requestControlUrl();
    }

    public String getPagePath() {
        return currentItem == null ? "电视" : "电视/" + currentItem.getName();
    }

    public TvBroadcastItemEntity getCurrentItem() {
        return currentItem;
    }

    @Override
    protected void onPause() {
        super.onPause();
        playerView.setForeground(false);
        playerView.pause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        playerView.setForeground(true);
        if (playerView.getVideoUrl() != null && !playerView.isPlaying()) {
            playerView.start();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        cancelApiRequest(listClient);
        if (controlPoller != null) {
            controlPoller.release();
        }
        playerView.release(true);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_detail_back) {
            finishActi(this, 1);
        }
    }
}
