/*
 * Pre-roll VAST ad view that shows the current ad as an image or starts video playback, then
 * starts the base countdown with setAndStartCountDown. For video ads setAdMute folds allowMute
 * into the ad's mute flag and applies it to the music stream; resetStartCount, onAdStop and reset
 * set allowMute back to true, and the first two also unmute the stream. show returns true only
 * when content was shown, and sends error message 10 otherwise.
 */
package com.mivaro.oneplayer.ad.layout;

import android.content.Context;
import android.graphics.Bitmap;
import android.media.AudioManager;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.mivaro.oneplayer.ad.IOutInfoProvider;
import com.mivaro.oneplayer.ad.IOutPlayerController;
import com.mivaro.oneplayer.ad.R;
import com.mivaro.oneplayer.ad.common.AdParam;
import com.mivaro.oneplayer.ad.common.AdUtils;
import com.mivaro.oneplayer.ad.common.vast.model.AdErrorEnum;
import com.mivaro.oneplayer.ad.common.vast.model.VastAdInfo;
import com.mivaro.oneplayer.ad.stats.AdStatsManager;
import com.mivaro.oneplayer.commonutils.snstatistics.SNStatsPlayParams;
import com.mivaro.oneplayer.utils.log.LogUtils;
import com.mivaro.oneplayer.utils.network.NetworkUtils;

/**
 * desc: The type of PreRoll vastAd view.
 */
public class PreRollVastAdView extends VastAdView {
    /**
     * Constructor context, used for inflating the layout, loading bitmaps and building failure
     * statistics.
     */
    private Context context2;
    private ImageView adImageView;
    private AudioManager audioManager;
    /**
     * ANDed into the ad's mute flag in setAdMute, so a false value keeps a video ad audible; set
     * back to true on stop, reset and resetStartCount.
     */
    private boolean allowMute = true;
    public PreRollVastAdView(Context context) {
        super(context);
        this.context2 = context;
        initView();
    }
    private void initView() {
        LayoutInflater inflater = (LayoutInflater) context2.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.ad_preroll_layout, this);
        // Starts hidden; stop and resetStartCount hide it again.
        setVisibility(GONE);
        audioManager = (AudioManager) getContext().getSystemService(Context.AUDIO_SERVICE);
        adImageView = (ImageView) findViewById(R.id.image_ad);
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // 11: ad clicked
                processHandler.sendMessage(processHandler.obtainMessage(11,loadCount, 0,null));
            }
        });
    }

    private void setAdMute(VastAdInfo currentAd) {
        if (currentAd != null && currentAd.playMode == VastAdInfo.PlayMode.VIDEO) {
            // The combined value is written back to the ad object, so it stays after this call;
            // for example mute true with allowMute false stores false.
            currentAd.mute = currentAd.mute && allowMute;
            LogUtils.info("adlog: set ad mute: " + currentAd.mute);
            // Unmutes first and then applies the ad's flag, so the stream ends in the ad's state
            // whatever it was before.
            audioManager.setStreamMute(AudioManager.STREAM_MUSIC, false);
            audioManager.setStreamMute(AudioManager.STREAM_MUSIC, currentAd.mute);
        }
    }

    @Override
    protected boolean needsBuffering() {
        // Buffering is tracked only when a block config exists and is enabled.
        return blockConfig != null && blockConfig.enabled;
    }

    @Override
    protected void onPrepareImage() {
    }

    @Override
    protected void onAdError() {
    }

    @Override
    protected void onAdCompleted() {
    }

    @Override
    protected void onAdClick() {
        if (adInfoHelper != null && adInfoHelper.hasClickThrough()) {
            handleClickThrough();
        }
    }

    @Override
    protected void resetStartCount() {
        // Hides the view, restores allowMute and unmutes the music stream that setAdMute may have
        // muted.
        setVisibility(GONE);
        allowMute = true;
        audioManager.setStreamMute(AudioManager.STREAM_MUSIC, false);
    }

    @Override
    protected int getAdTotalLoop() {
        return 1;
    }

    @Override
    protected void onAdStop() {
        allowMute = true;
        audioManager.setStreamMute(AudioManager.STREAM_MUSIC, false);
    }


    /**
     * Resets the state of this ad view.
     */
    @Override
    public boolean reset() {
        if (super.reset()) {
            allowMute = true;
            return true;
        }
        return false;
    }

    /**
     * 初始化
     */
    @Override
    public boolean init(AdParam adParam,Handler handler, IOutPlayerController playerController,IOutInfoProvider infoProvider) {
        // Adds nothing to the base init; its result is returned as is.
        if(super.init(adParam,handler,playerController,infoProvider)){
            return true;
        }
        return false;
    }

    /**
     * Shows the ad content.
     *
     * @return false if the ad can not be shown
     */
    @Override
    public boolean show() {
        if (!super.show()) {
            return false;
        }
        // The helper is checked before use, and error 10 is sent without a loadCount.
        if (adInfoHelper == null) {
            LogUtils.error("adlog: never happen, show ad can not be null");
            // 10: ad play error
            processHandler.sendEmptyMessage(10);
            return false;
        }
        VastAdInfo adInfo = adInfoHelper.getCurrentAd();
        if (adInfo != null) {
            setAdMute(adInfo);
            if (adInfo.playMode == VastAdInfo.PlayMode.IMAGE) {
                    String path = adInfo.localPath;
                    Bitmap bitmap = AdUtils.loadBitmap(context2, path);
                    // The image view is made visible before the bitmap is checked, so it stays
                    // visible when loading fails.
                    adImageView.setVisibility(VISIBLE);
                    if (bitmap != null) {
                        adImageView.setImageBitmap(bitmap);
                        // 15: ad ready to show
                        processHandler.sendMessage(processHandler.obtainMessage(15, loadCount,  0, null));
                    }else {
                        try {
                            SNStatsPlayParams playParams = new SNStatsPlayParams();
                            playParams.setStatsAdType(2);
                            playParams.setNet_tp(NetworkUtils.getNetworkState(context2));
                            playParams.setCnt(1);
                            playParams.setEt(AdErrorEnum.IMAGE_NOT_DOWNLOAD.val());
                            playParams.setMul(adInfo.currentMediaFile == null? "":adInfo.currentMediaFile.getUrl());
                            playParams.setMtp(adInfo.currentMediaFile == null? "":adInfo.currentMediaFile.getType());
                            // Location code 1 means the file download succeeded, 2 means it did
                            // not.
                            playParams.setLc(adInfo.isFileDownSuc? 1:2);
                            AdStatsManager.getInstance(context2).reportStoredPlayFailure(playParams);
                        } catch (Exception e) {
                            LogUtils.error("adlog: preroll showad error, message:" + e.getMessage());
                        }
                        processHandler.sendMessage(processHandler.obtainMessage(10,loadCount, 0,null));
                        return false;
                    }
            } else if (adInfo.playMode == VastAdInfo.PlayMode.VIDEO) {
                // Video hides the image view, starts the player, sends 10 to handler and reports
                // 15 to processHandler.
                adImageView.setVisibility(GONE);
                playerController.start();
                handler.sendEmptyMessage(10);
                processHandler.sendMessage(processHandler.obtainMessage(15, loadCount,  0, null));
            } else {
                // Any play mode other than image or video is reported as error 10 and no countdown
                // starts.
                processHandler.sendMessage(processHandler.obtainMessage(10,loadCount, 0,null));
                return false;
            }
            // Both image and video ads reach the countdown.
            setAndStartCountDown(adInfo);
        } else {
            LogUtils.error("adlog: never happen, show ad can not be null");
            processHandler.sendEmptyMessage(10);
            return false;
        }
        return true;
    }

    /**
     * stopAd API
     *
     * @param reason stop command
     * @return if fail, false will be return
     */
    @Override
    public boolean stop(int reason) {

        // The view is hidden only when the base stop succeeds.
        if (super.stop(reason)) {
            this.setVisibility(View.GONE);
            return true;
        }
        return false;
    }

}
