/*
 * Live TV playback view built on TvPlayerView (a StandardIjkVideoView). It hides the seek bar, time labels, list
 * button and tiny-window controls, renders through a TextureView and keeps the screen on. start()
 * runs only while startAllowed is true; a successful start posts a "MUSIC_PAUSED" BroadcastGroup
 * and turns on rotation with the sensor, and pause() turns rotation off again. Play-button clicks
 * and entering full screen are reported to an optional PlayStateListener, which is null-checked on
 * every use.
 */
package com.nortato.view.tvlive.widget;

import android.app.Activity;
import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;

import com.drabetro.cloud.gservice.a.BroadcastGroup;
import com.zt.player.BaseIjkVideoView;
import com.zt.player.R;
import com.drabetro.cloud.views.TvPlayerView;
import com.zt.player.ijk.widget.media.IjkPlayerSettings;

import de.greenrobot.event.EventBus;

/**
 * 直播用的视频播放控件
 */
public class TVLiveVideoView extends TvPlayerView {

    /**
     * Starts as true, so start() plays until a caller passes false to setStartAllowed; while
     * false, start() returns without touching the player or rotation.
     */
    private boolean startAllowed = true;
    private PlayStateListener playStateListener;

    public TVLiveVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public TVLiveVideoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    @Override
    protected boolean isSupportListBtn() {
        return false;
    }

    @Override
    protected boolean isSupportTinyWindow() {
        return false;
    }

    @Override
    protected boolean usingDefaultFullScreenWay() {
        return true;
    }

    @Override
    protected void changeUIWithState(int state) {
        // For state 5 the view pauses instead of updating the UI, and the return skips the
        // base-class handling for that state.
        if (state == 5) {
            pause();
            return;
        }
        super.changeUIWithState(state);
    }

    @Override
    protected IjkPlayerSettings getSettings() {
        IjkPlayerSettings settings = new IjkPlayerSettings();
        // Only one render target is enabled, so playback always goes through a TextureView.
        settings.setEnableSurfaceView(false);
        settings.setEnableTextureView(true);
        return settings;
    }

    /**
     * Runs after the super constructor because it uses the base class's views; getContext() must
     * be an Activity or the casts here and in afterExitFullWindow throw ClassCastException.
     */
    private void initViews() {
        ((Activity) getContext()).getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        this.listBtn.setVisibility(GONE);
        this.tinyCloseBtn.setVisibility(GONE);
        this.tinyFullScreenBtn.setVisibility(GONE);
        this.tinyStartBtn.setVisibility(GONE);
        this.tinyWindowBtn.setVisibility(GONE);
        this.tinyWindowBtnInFullScreen.setVisibility(GONE);

        this.findView(getSeekBarId()).setVisibility(GONE);
        this.findView(getCurrentTimeTextId()).setVisibility(GONE);
        this.findView(getTotalTimeTextId()).setVisibility(GONE);
        this.backBtn.setVisibility(INVISIBLE);
        this.tv_title.setVisibility(INVISIBLE);

        this.failedLayout.setVisibility(GONE);

        this.thumbView.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.color_000000));

        setPlayingIcon();
        setVideoUnlockIcon();
        setFullScreenBtnZoomOutIcon();
        setFullScreenListener(new BaseIjkVideoView.FullScreenListener() {
            @Override
            public void beforeStartFullWindow() {
                // The back button is only shown in full screen; initViews leaves it INVISIBLE and
                // leaving full screen makes it GONE.
                backBtn.setVisibility(VISIBLE);
                if (playStateListener != null) {
                    playStateListener.onEnterFullWindow();
                }
            }

            @Override
            public void afterStartFullWindow() {

            }

            @Override
            public void beforeExitFullWindow() {
                backBtn.setVisibility(GONE);
            }

            // Leaving full screen adds FLAG_KEEP_SCREEN_ON to the window again.
            @Override
            public void afterExitFullWindow() {
                ((Activity) getContext()).getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
            }
        });

        // The view starts in the loading state: black thumb, spinner visible, failure, replay and
        // dlna views hidden.
        showLoadingState();
    }

    /**
     * 是否根据重力状态来自动旋转屏幕
     * @param state true 自动旋转, false 禁止自动旋转
     */
    @Override
    public void isRotateWithSystem(boolean state) {
        super.isRotateWithSystem(state);
    }

    public void showDlnaView(){
        // The thumb background becomes transparent so the dlna view is not covered by the black
        // set in initViews and showLoadingState.
        this.thumbView.setBackgroundColor(ContextCompat.getColor(getContext(), xunwu.jxtvcn.nortato.R.color.transparent));
        if(this.dlna != null){
            this.dlna.setVisibility(VISIBLE);
        }
    }

    public void setStartAllowed(boolean startAllowed) {
        this.startAllowed = startAllowed;
    }

    public void resetDlnaMargin() {
        // dlna must be non-null and its layout params must be LinearLayout.LayoutParams, otherwise
        // this throws.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) dlna.getLayoutParams();
        layoutParams.setMargins(0, 0, 0, 0);
        dlna.setLayoutParams(layoutParams);
        dlna.requestLayout();
    }

    public void showLoadingState(){
        // In a tiny window that is not full screen it only hides the normal controls and leaves
        // the thumb and spinner unchanged.
        if(isTinyWindow && !isFullScreen){
            hideNormalControlView();
        }else{
            this.thumbView.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.color_000000));
            this.loadingProgressBar.setVisibility(VISIBLE);
            this.failedLayout.setVisibility(GONE);
            this.replayView.setVisibility(GONE);
            if(this.dlna!=null){
                this.dlna.setVisibility(GONE);
            }
        }
    }

    @Override
    public void onClick(View v) {
        if(v.getId() == getPlayBtnId()){
            // Only when mCurrentState is neither 0 nor -1. isPlaying() is read before
            // super.onClick toggles playback, so the listener hears pause when it was playing and
            // start otherwise.
            if(mCurrentState!=0 && mCurrentState!=-1) {
                if (isPlaying()) {
                    if(this.playStateListener != null){
                        this.playStateListener.pause();
                    }
                } else {
                    if(this.playStateListener != null){
                        this.playStateListener.start();
                    }
                }
            }
        }
        super.onClick(v);
    }

    @Override
    public void pause() {
        super.pause();
        // After pausing, the screen stops rotating with the sensor until start() succeeds again.
        isRotateWithSystem(false);
    }

    @Override
    protected void setHdPopupWindowAnimation() {
        hdPopupWindow.setAnimationStyle(xunwu.jxtvcn.nortato.R.style.AnimBottom);
    }

    public void setPlayStateListener(PlayStateListener listener) {
        this.playStateListener = listener;
    }

    @Override
    protected void showHdPopupWindow() {
        // measure(0, 0) uses unspecified specs, so the popup's natural size is known before it is
        // shown.
        hd_layout.measure(0, 0);
        int height = hd_layout.getMeasuredHeight();
        int width = hd_layout.getMeasuredWidth();
        int[] location = new int[2];
        hd.getLocationOnScreen(location);
        //显示在按钮的正上方
        hdPopupWindow.showAtLocation(hd, Gravity.NO_GRAVITY,
                location[0] + hd.getWidth() / 2 - width / 2, location[1] - height
                        - (int) getContext().getResources().getDimension(xunwu.jxtvcn.nortato.R.dimen.DIMEN_6DP));
    }

    @Override
    public void start() {
        // 仅在允许时开始播放
        if (!startAllowed) {
            return;
        }
        super.start();
        // The event is posted only after super.start() returns, so a blocked start never sends it.
        EventBus.getDefault().post(new BroadcastGroup("MUSIC_PAUSED", null, 0));
        isRotateWithSystem(true);
    }

    /**
     * Callbacks for the hosting screen; pause and start mirror play-button clicks, and
     * onEnterFullWindow fires before the view goes full screen.
     */
    public interface PlayStateListener {
        void pause();

        void onEnterFullWindow();

        void start();
    }

}
