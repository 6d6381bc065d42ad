/*
 * Pause VAST ad view that shows only image ads. show loads the current ad's local bitmap into the
 * image view and starts the countdown with setAndStartCountDown; a missing bitmap, a non-image ad
 * or a missing ad sends error message 10 and returns false. onPrepareImage, onAdError,
 * onAdCompleted and onAdStop are empty.
 */
package com.mivaro.oneplayer.ad.layout;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.mivaro.oneplayer.ad.R;
import com.mivaro.oneplayer.ad.common.AdUtils;
import com.mivaro.oneplayer.ad.common.vast.model.AdErrorEnum;
import com.mivaro.oneplayer.ad.common.vast.model.VastAdInfo;
import com.mivaro.oneplayer.ad.stats.AdStatsManager;
import com.mivaro.oneplayer.commonutils.snstatistics.SNStatsPlayParams;
import com.mivaro.oneplayer.utils.log.LogUtils;
import com.mivaro.oneplayer.utils.network.NetworkUtils;

/**
 * desc: The type of Pause vastAd view.
 */
public class PauseVastAdView extends VastAdView {

    /**
     * The only place the ad content is drawn; clicks on it are reported as message 11.
     */
    private ImageView adImageView;

    public PauseVastAdView(Context context) {
        super(context);
        initView();
    }

    private void initView() {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.ad_pause_layout, this);
        adImageView = (ImageView) findViewById(R.id.image_ad);
        // Only taps on the image count as clicks, not taps elsewhere on this view.
        adImageView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // 11: ad clicked
                processHandler.sendMessage(processHandler.obtainMessage(11,loadCount, 0,null));
            }
        });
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
    protected void onAdStop() {
    }

    @Override
    protected int getAdTotalLoop() {
        return 20;
    }

    @Override
    protected void resetStartCount() {
        super.resetStartCount();
    }

    @Override
    public boolean show() {
        if (!super.show()) {
            return false;
        }
        // Assumes the base show succeeds only when adInfoHelper is set, since it is used here
        // without a null check.
        VastAdInfo adInfo = adInfoHelper.getCurrentAd();
        if (adInfo != null) {
            // 15: ad ready to show
            processHandler.sendMessage(processHandler.obtainMessage(15, loadCount,  0, null));
            // Video and other play modes are not shown here and fall to the error branch.
            if (adInfo.playMode == VastAdInfo.PlayMode.IMAGE) {
                    String path = adInfo.localPath;
                    Bitmap bitmap = AdUtils.loadBitmap(context, path);
                    if (bitmap != null) {
                        adImageView.setVisibility(VISIBLE);
                        adImageView.setImageBitmap(bitmap);
                    }else {
                        try {
                            SNStatsPlayParams playParams = new SNStatsPlayParams();
                            playParams.setStatsAdType(2);
                            playParams.setNet_tp(NetworkUtils.getNetworkState(context));
                            playParams.setCnt(1);
                            playParams.setEt(AdErrorEnum.IMAGE_NOT_DOWNLOAD.val());
                            playParams.setMul(adInfo.currentMediaFile == null? "":adInfo.currentMediaFile.getUrl());
                            playParams.setMtp(adInfo.currentMediaFile == null? "":adInfo.currentMediaFile.getType());
                            // Location code 1 means the file download succeeded, 2 means it did
                            // not.
                            playParams.setLc(adInfo.isFileDownSuc? 1:2);
                            AdStatsManager.getInstance(context).reportStoredPlayFailure(playParams);
                        } catch (Exception e) {
                            LogUtils.error("adlog: pause showad error, message:" + e.getMessage());
                        }
                        // 10: ad play error
                        processHandler.sendMessage(processHandler.obtainMessage(10,loadCount, 0,null));
                        return false;
                    }
            }else {
                processHandler.sendMessage(processHandler.obtainMessage(10,loadCount, 0,null));
                return false;
            }
            // The countdown starts only after the bitmap has been set.
            setAndStartCountDown(adInfo);
        } else {
            LogUtils.error("adlog: never happen, show ad can not be null");
            // Unlike the other error messages, this one carries no loadCount.
            processHandler.sendEmptyMessage(10);
            return false;
        }
        return true;
    }
}
