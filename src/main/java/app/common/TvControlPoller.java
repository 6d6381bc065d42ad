/*
 * Keeps a TV player on the stream address chosen by the server. When the broadcast item has play
 * control set to 1, requestControlUrl fetches the control address and switches the player if it
 * differs from what is loaded. Every response, success or failure, goes through
 * applyStatusBarStyle, which schedules the next poll one second later and resets the status bar
 * look. One call therefore starts a loop that runs until release clears the item.
 */
package app.common;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.support.v4.content.ContextCompat;

import com.drabetro.cloud.base.ActivityUtils;
import com.drabetro.cloud.entities.TvBroadcastControlEntity;
import com.drabetro.cloud.entities.TvBroadcastItemEntity;
import com.drabetro.cloud.views.TvPlayerView;
import com.drabetro.ctmediacloud.CTMediaCloudRequest;
import com.drabetro.ctmediacloud.OpenCmsClient;
import com.drabetro.ctmediacloud.base.CmsBackgroundSubscriber;
import com.nortato.utils.NetworkUtils2;
import com.nortato.utils.ScreenUtils;
import com.zt.player.R;

/**
 * 电视直播播放控制轮询：
 * 请求控制地址，地址变化时切换播放地址
 */
public class TvControlPoller {

    private Context context;
    private TvBroadcastItemEntity broadcastItem;
    private TvPlayerView playerView;

    private OpenCmsClient controlClient;

    /**
     * Created on the constructing thread's looper, so pollTask and the next request run on that
     * thread.
     */
    private Handler handler = new Handler();

    public TvControlPoller(Context context, TvPlayerView playerView, TvBroadcastItemEntity broadcastItem) {
        this.context = context;
        this.playerView = playerView;
        this.broadcastItem = broadcastItem;
    }

    private void applyStatusBarStyle() {
        // 开启播放控制时1秒后再次轮询
        if (broadcastItem != null && broadcastItem.getPlay_control() == 1) {
            // Removing first keeps at most one poll pending, even if responses overlap.
            handler.removeCallbacks(pollTask);
            handler.postDelayed(pollTask,1000L);
        }
        if (!NetworkUtils2.needBlackStatusBar(context)) {
            ActivityUtils.setStatusBarTransparent(context);
        } else {
            // Requires the context to be an Activity, since it is cast here.
            ScreenUtils.setStatusBarColor((Activity) context, false, ContextCompat.getColor(context, R.color.color_000000));
        }
    }

    /**
     * 资源清理
     */
    public void release(){
        // With the item null, applyStatusBarStyle no longer reschedules and requestControlUrl
        // returns at once, which ends the loop.
        broadcastItem = null;
        handler.removeCallbacksAndMessages(null);
        if (controlClient != null) {
            controlClient.cancelRequests();
        }
    }

    private Runnable pollTask = new Runnable() {
        @Override
        public void run() {
            requestControlUrl();
        }
    };

    /**
     * 请求播放控制地址
     */
    public void requestControlUrl() {
        if (broadcastItem == null || playerView == null) {
            return;
        }

        if (broadcastItem.getPlay_control() == 1) {
            int id = broadcastItem.getId();
            // The returned client is kept so that release can cancel the outstanding request.
            controlClient = CTMediaCloudRequest.getInstance().requestTvBroadcastControlUrl(id, TvBroadcastControlEntity.class, new CmsBackgroundSubscriber<TvBroadcastControlEntity>(context) {
                @Override
                public void onSuccess(TvBroadcastControlEntity entity) {
                    if (entity != null && entity.getControl_url() != null) {
                        // The player switches only when the address changed and the item is not in
                        // playback mode; e.g. a response equal to the current video URL leaves
                        // playback untouched.
                        if (playerView != null && !entity.getControl_url().equals(playerView.getVideoUrl())) {
                            if (!broadcastItem.isPlayBack()) {
                                if (playerView != null) {
                                    // The item records the new address and the controlled mark
                                    // before the player is switched.
                                    broadcastItem.setControl_url(entity.getControl_url());
                                    broadcastItem.setControled(true);
                                    // 判断是否播放中
                                    if(playerView.isPlaying() || playerView.isPreparing()){
                                        playerView.changeVideoPath(entity.getControl_url());
                                    }else{
                                        playerView.changeVideoPath(entity.getControl_url(),false);
                                    }
                                }
                            }
                        }
                    }

                    applyStatusBarStyle();
                }

                @Override
                public void onFailure(String errorMsg) {
                    applyStatusBarStyle();
                }
            });
        }
    }

}
