/*
 * Plays a single native ad in a given container before main playback, then hands control back to a
 * player bridge. playAfterAdCompleted stores the bridge and request and calls init. If a container
 * is set and ads are enabled, init sends a device-info request for a position id. The XML reply is
 * parsed and a NativeUnifiedAD loads one ad. The loaded ad goes through a handler, where the
 * poster is drawn, events are bound and, for video, the media view is bound. A 500 ms poll reports
 * the seconds left. On completion, or when ads are disabled, the container is hidden and the
 * bridge plays the stored request.
 */
package com.zalnera.sdk.pplibrary.mobile.ad;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.zalnera.sdk.pplibrary.sender.ErrorResponseModel;
import com.zalnera.sdk.pplibrary.sender.HttpSenderCallback;
import com.zalnera.sdk.pplibrary.sender.SenderManager;
import com.zalnera.sdk.pplibrary.sender.UrlValue;
import com.zalnera.sdk.pplibrary.utils.DeviceUtils;
import com.zalnera.sdk.pplibrary.utils.TLog;
import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.ads.nativ.MediaView;
import com.qq.e.ads.nativ.NativeADEventListener;
import com.qq.e.ads.nativ.NativeADMediaListener;
import com.qq.e.ads.nativ.NativeADUnifiedListener;
import com.qq.e.ads.nativ.NativeUnifiedAD;
import com.qq.e.ads.nativ.NativeUnifiedADData;
import com.qq.e.comm.util.AdError;
import com.mivaro.oneplayer.control.bridge.PlayerSDKBridge;
import com.mivaro.oneplayer.control.bridge.model.BaseRequest;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class AdManagerProxy implements IAdManager, Application.ActivityLifecycleCallbacks {
    private static final String TAG = "Nolan-AdManagerProxy";
    private static final int MSG_INIT_AD = 100;
    private static final int MSG_VIDEO_START = 101;
    /**
     * Number of ads asked for in loadData; onADLoaded uses only the first entry of the returned
     * list.
     */
    private static final int AD_COUNT = 1;

    private Context context;
    private String mPosId;
    private AdContainer mContainer;
    private NativeUnifiedAD mAdManager;
    private NativeUnifiedADData mAdData;
    private MediaView mMediaView;
    private ImageView mImagePoster;

    private PlayerSDKBridge playerSDKBridge;
    private BaseRequest request;

    private MessageHandler mHandler;

    /**
     * Video position from the previous poll tick. When it equals the new sample, the tick is
     * treated as loading or stalled and no countdown is sent.
     */
    private long oldPosition;
    /**
     * Seconds left, rounded; onActivityResumed reads it to decide whether to resume the ad.
     */
    private long countdown;
    private AdListener adListener;
    /**
     * Set by video completion or releaseAd and not reset to false anywhere in this class.
     */
    private boolean adCompleted;
    /**
     * Ads start enabled. setAdEnable(false) releases the ad at once, and init refuses to request
     * while this is false.
     */
    private boolean enable = true;

    /**
     * Polls the ad's playback position every 500 ms. It keeps rescheduling itself while mAdData is
     * non-null, so only releaseCountDown or removeCallbacksAndMessages stop it.
     */
    private Runnable countDownRunnable = new Runnable() {

        @Override
        public void run() {
            if (mAdData != null) {
                // 当广告的播放位置发生变化时，做数据更新，否则认为广告在加载中，或者发生卡顿等异常情况
                long newPosition = mAdData.getVideoCurrentPosition();
                if (oldPosition == newPosition) {
                    // 没发生变化，认为广告在加载中，或者发生卡顿等异常情况
                    TLog.i(TAG, "\u73a9\u547d\u52a0\u8f7d\u4e2d...");
                } else {
                    long duration = mAdData.getVideoDuration();
                    // Milliseconds are turned into whole seconds, rounded to nearest. For example,
                    // duration 15000 and position 4600 give 10.4, so the countdown is 10.
                    countdown = Math.round((duration - newPosition) / 1000d);

                    if (adListener != null) {
                        adListener.onLoading(false);
                        adListener.onCountdown(countdown);
                    }
                }
                oldPosition = newPosition;
                // The repost happens on stalled ticks too, so polling continues through buffering.
                mHandler.postDelayed(this, 500);
            }
        }
    };

    public AdManagerProxy(Context context) {
        this.context = context;
        // The no-argument Handler binds to the current thread's Looper, so construct this on the
        // main thread. Its messages touch views, and Android throws if the thread has no Looper.
        mHandler = new MessageHandler();
    }

    /**
     * Without a container the guard only logs and the bridge is never told to play. With ads
     * disabled no request is made and the bridge plays the stored request at once.
     */
    private void init() {
        if (mContainer == null) {
            TLog.e("AdContainer is null");
            return;
        }
        if (!enable) {
            TLog.e("AdEnable is false");
            if (playerSDKBridge != null) {
                playerSDKBridge.play(request);
            }
            return;
        }
        //广告组件初始化
        requestAds();
    }

    /**
     * Runs on the handler's thread after onADLoaded. It draws the poster first so something shows
     * before any video, then binds the ad to the container and forwards ad errors to adListener.
     */
    private void initAd(NativeUnifiedADData data) {
        renderAdUi(data);

        List<View> clickableViews = new ArrayList<>();
        data.bindAdToView(context, mContainer, null, clickableViews);
        data.setNativeAdEventListener(new NativeADEventListener() {
            @Override
            public void onADExposed() {
                TLog.d(TAG, "onADExposed: ");
            }

            @Override
            public void onADClicked() {
                TLog.d(TAG, "onADClicked: "
                        + " clickUrl: " + NativeUnifiedADData.ext.get("clickUrl"));
            }

            @Override
            public void onADError(AdError error) {
                TLog.d(TAG, "onADError error code :" + error.getErrorCode() + "  error msg: " +
                        error.getErrorMsg());
                if (adListener != null) {
                    adListener.onError(error);
                }
            }

            @Override
            public void onADStatusChanged() {
                TLog.d(TAG, "onADStatusChanged: ");
            }
        });

        // 2: 视频广告
        if (data.getAdPatternType() == 2) {
            // Queued before the media view is bound, so the poster-to-video swap runs on a later
            // handler turn.
            mHandler.sendEmptyMessage(MSG_VIDEO_START);
            VideoOption videoOption = new VideoOption.Builder().build();
            data.bindMediaView(mMediaView, videoOption, new NativeADMediaListener() {

                @Override
                public void onVideoInit() {
                    //视频初始化完成的回调
                    TLog.d(TAG, "onVideoInit: ");
                    if (adListener != null) {
                        adListener.onInit();
                    }
                }

                @Override
                public void onVideoLoading() {
                    TLog.d(TAG, "onVideoLoading: ");
                }

                @Override
                public void onVideoReady() {
                    TLog.d(TAG, "onVideoReady");
                }

                @Override
                public void onVideoLoaded(int videoDuration) {
                    //视频素材加载完成
                    TLog.d(TAG, "onVideoLoaded: ");
                }

                @Override
                public void onVideoStart() {
                    //视频开始播放时的回调
                    TLog.d(TAG, "onVideoStart");
                    // Starts the countdown poll once real playback begins rather than at load.
                    mHandler.post(countDownRunnable);
                    if (adListener != null) {
                        adListener.onStart();
                    }
                }

                @Override
                public void onVideoPause() {
                    //视频暂停时的回调
                    TLog.d(TAG, "onVideoPause: ");
                }

                @Override
                public void onVideoResume() {
                    TLog.d(TAG, "onVideoResume: ");
                }

                @Override
                public void onVideoCompleted() {
                    //当视频播放到结尾时，会回调此方法
                    TLog.d(TAG, "onVideoCompleted: ");
                    // Stops the poll first so no countdown arrives after onCompleted. The
                    // completed flag is set before the container is hidden and main playback
                    // starts with the stored request. releaseAd follows the same sequence.
                    releaseCountDown();
                    if (adListener != null) {
                        adListener.onCompleted();
                    }
                    // start playing
                    adCompleted = true;
                    mContainer.setVisibility(View.GONE);
                    if (playerSDKBridge != null) {
                        Log.d(TAG, "onVideoCompleted: start play");
                        playerSDKBridge.play(request);
                    }
                }

                @Override
                public void onVideoError(AdError error) {
                    //视频异常时的回调，详见AdError
                    TLog.d(TAG, "onVideoError: ");
                    // Stops the poll and reports the error, but leaves the container visible and
                    // does not start main playback.
                    releaseCountDown();
                    if (adListener != null) {
                        adListener.onError(error);
                    }
                }

                @Override
                public void onVideoClicked() {
                    TLog.d(TAG, "onVideoClicked");
                }

                @Override
                public void onVideoStop() {
                    TLog.d(TAG, "onVideoStop");
                }
            });
        }

        TLog.d(TAG, "isSkippable : " + mAdData.isSkippable());
    }

    /**
     * Shows the container, then creates the loader with the app id, the parsed position id and
     * mAdListener, and asks for AD_COUNT ads.
     */
    private void initNativeVideoAD() {
        TLog.d(TAG, "initNativeVideoAD: ");
        mContainer.setVisibility(View.VISIBLE);
        mAdManager = new NativeUnifiedAD(context, Constants.APP_ID, mPosId, mAdListener);
        //设置视频播放策略
        mAdManager.setVideoPlayPolicy(1);
        mAdManager.setVideoADContainerRender(1);
        mAdManager.loadData(AD_COUNT);
    }

    /**
     * Receives load results on the ad side. A loaded ad is stored in mAdData and passed through
     * MSG_INIT_AD so initAd runs on the handler's thread. A null or empty list does nothing and
     * does not notify adListener.
     */
    private NativeADUnifiedListener mAdListener = new NativeADUnifiedListener() {

        @Override
        public void onADLoaded(List<NativeUnifiedADData> list) {
            //填充数据以及注册视图事件
            TLog.d(TAG, "onADLoaded: ads=" + list);
            if (null != list && list.size() > 0) {
                Message msg = Message.obtain();
                msg.what = MSG_INIT_AD;
                // Stored here rather than in the handler, so resume and destroy can reach the ad
                // before initAd has run.
                mAdData = list.get(0);
                msg.obj = mAdData;
                mHandler.sendMessage(msg);
            }
        }

        @Override
        public void onNoAD(AdError adError) {
            //广告拉取失败的回调，详见AdError
            TLog.d(TAG, "onNoAD: " + adError.getErrorMsg());
            if (adListener != null) {
                adListener.onError(adError);
            }
        }
    };

    /**
     * Glide loads the ad's image URL into the container's poster view.
     */
    private void renderAdUi(NativeUnifiedADData mAdData) {
        Glide.with(context)
                .load(mAdData.getImgUrl())
                .into(mImagePoster);
    }

    /**
     * Collects device details, URL-encodes manufacturer and Android ID, and sends the position-id
     * request. Success parses the reply and loads the ad. Failure is passed on as an AdError built
     * from the response's code and message.
     */
    private void requestAds() {
        final String systmeName = DeviceUtils.getModel();
        final String version = DeviceUtils.getVersionName(context);
        final String m = UrlValue.CHNNNEL;//用来标识请求的渠道
        final String language = DeviceUtils.getLanguage();
        final String isPPYsys = DeviceUtils.getModel();
        final String isPAid = DeviceUtils.getDeviceId();
        final String macAddress = DeviceUtils.MacAddress();
        final String isBRPV = DeviceUtils.generateUUID(context);
        final String isOS = Build.VERSION.RELEASE;
        final String imsi = DeviceUtils.getSubscriberId(context);
        final String defined = "2";
        final String auto = "1";
        final String packageName = "1";
        final String resolution = DeviceUtils.getScreenScale();
        String productType = "";
        String deviceType = "";
        String androidId = "";
        String osVersion = "";
        // 任一编码失败时，其后的参数都保持为空
        try {
            productType = URLEncoder.encode(Build.MANUFACTURER, "UTF-8");
            deviceType = URLEncoder.encode(Build.MANUFACTURER, "UTF-8");
            androidId = URLEncoder.encode(Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID), "UTF-8");
            osVersion = Build.VERSION.RELEASE;
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        // requestPosId takes its arguments by position, so the order of this list must match its
        // signature.
        SenderManager.getTvSportsSender().requestPosId(new HttpSenderCallback<String>() {
            @Override
            public void onFail(ErrorResponseModel error) {
                TLog.d(TAG, "onFail: " + error.getMessage());
                super.onFail(error);
                if (adListener != null) {
                    adListener.onError(new AdError(error.getCode(), error.getMessage()));
                }
            }

            @Override
            public boolean onSuccess(String s) {
                TLog.d(TAG, "onSuccess: result=" + s);
                // parseStringXml returns null when the XML cannot be parsed or has no usable
                // thirdPartySdk entry. That null is then passed on to the loader.
                mPosId = AdUtils.parseStringXml(s);
                initNativeVideoAD();
                return super.onSuccess(s);
            }
        }, "300001", "0", "32", productType, systmeName, version, m, deviceType, language, androidId, isPPYsys, osVersion, isPAid, isBRPV, "android", isOS, imsi, defined, macAddress, auto, packageName, resolution);
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
        if (mAdData != null) {
            if (!enable) {
                return;
            }
            // Resumes unless the ad has completed and the last countdown is zero or below. An ad
            // disabled by setAdEnable is already returned above.
            if (!adCompleted || countdown > 0) {
                mAdData.resume();
            }
        }
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    /**
     * Frees the ad and drops every pending post, including the countdown poll and any queued
     * MSG_INIT_AD, so nothing touches views after destroy.
     */
    @Override
    public void onActivityDestroyed(Activity activity) {
        if (mAdData != null) {
            mAdData.destroy();
        }
        mHandler.removeCallbacksAndMessages(null);
    }

    /**
     * Entry point. The bridge and request are kept for completion or release time. setAdContainer
     * must come first, or init logs and returns.
     */
    public void playAfterAdCompleted(PlayerSDKBridge playerSDKBridge, BaseRequest request) {
        TLog.d(TAG, "");
        this.playerSDKBridge = playerSDKBridge;
        this.request = request;
        init();
    }

    @Override
    public void setAdContainer(AdContainer container) {
        // A null container keeps the previously cached media and poster views.
        mContainer = container;
        if (mContainer != null) {
            mMediaView = mContainer.getMediaView();
            mImagePoster = mContainer.getImageView();
        }
    }

    @Override
    public void setAdListener(AdListener listener) {
        adListener = listener;
    }

    @Override
    public void setAdEnable(boolean enabled) {
        // Disabling always runs releaseAd, even when no ad was shown. This fires onCompleted,
        // hides the container and plays the stored request if a bridge is set. Enabling only sets
        // the flag.
        enable = enabled;
        if (!enable) {
            releaseAd();
        }
    }

    /**
     * Moves load results onto this handler's thread. MSG_INIT_AD carries the ad data in msg.obj.
     */
    private class MessageHandler extends Handler {

        @Override
        public void handleMessage(Message msg) {
            int what = msg.what;
            switch (what) {
                case MSG_INIT_AD:
                    NativeUnifiedADData data = (NativeUnifiedADData) msg.obj;
                    TLog.d(TAG, String.format(Locale.getDefault(), "(pic_width,pic_height) = (%d , %d)", data.getPictureWidth(), data.getPictureHeight()));
                    initAd(data);
                    TLog.d(TAG, "handleMessage: \u62c9\u53d6\u5e7f\u544a\u6210\u529f");
                    TLog.d(TAG, "eCPM = " + data.getECPM() + " , eCPMLevel = " + data.getECPMLevel() + " , videoDuration = " + data.getVideoDuration());
                    break;
                case MSG_VIDEO_START:
                    //视频广告开始，隐藏海报图并显示视频
                    mImagePoster.setVisibility(View.GONE);
                    mMediaView.setVisibility(View.VISIBLE);
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Ends the ad early along the same path as video completion: stop the poll, notify, mark
     * completed, hide and start main playback.
     */
    private void releaseAd() {
        releaseCountDown();
        if (mAdData != null) {
            mAdData.destroy();
            countdown = 0;
        }
        if (adListener != null) {
            adListener.onCompleted();
        }
        adCompleted = true;
        if (mContainer != null) {
            mContainer.setVisibility(View.GONE);
        }
        if (playerSDKBridge != null) {
            Log.d(TAG, "onVideoCompleted: start play");
            playerSDKBridge.play(request);
        }
    }

    /**
     * 释放掉起的倒计时
     */
    private void releaseCountDown() {
        // Removes only pending countDownRunnable posts. Other queued messages stay.
        if (null != mHandler && null != countDownRunnable) {
            mHandler.removeCallbacks(countDownRunnable);
        }
    }

    public boolean getAdEnable() {
        return enable;
    }
}
