/*
 * A list-item variant of StandardIjkVideoView that renders through a TextureView, turns off the
 * HD, list and tiny-window controls, and shows the back button only while fullscreen. It keeps two
 * flags of its own. setMute stores a mute flag that changeUIWithState applies again. A
 * keep-thumbnail flag is reported through isKeepThumbShow. Two optional callbacks, set by the
 * caller, run from getCurrentTime and surfaceContainerClick. Either callback may be null, in which
 * case nothing is called.
 */
package com.zt.player;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.zt.player.ijk.widget.media.IjkPlayerSettings;

public class ListIjkVideoView extends StandardIjkVideoView {

    /**
     * Returned by isKeepThumbShow so the superclass can query it; it stays false until
     * setKeepThumbShow is called.
     */
    private boolean isKeepThumbShow;     // 是否保持缩略图显示
    private boolean              isMute;// 是否是静音

    public ListIjkVideoView(Context context) {
        super(context);
    }

    public ListIjkVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ListIjkVideoView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void changeUIWithState(int state) {
        super.changeUIWithState(state);
        // When the superclass reports state 2, the stored mute flag is pushed to the player again,
        // so a mute chosen before playback reached that state still takes effect.
        if (state == 2) {
            setMute(isMute);
        }
    }

    @Override
    public void exitWindowFullscreen(int targetOrientation) {
        super.exitWindowFullscreen(targetOrientation);
        // The back button is hidden outside fullscreen; startWindowFullscreen shows it again and
        // initView hides it when the view is built.
        backBtn.setVisibility(View.GONE);
    }

    @Override
    public long getCurrentTime(int fragmentId) {
        // The listener receives the time returned below, after the superclass computes that time.
        long currentTime = super.getCurrentTime(fragmentId);
        if (onVideoCurrentTimeListener != null) {
            onVideoCurrentTimeListener.videoCurrentTimeListener(currentTime);
        }
        return currentTime;
    }

    @Override
    protected IjkPlayerSettings getSettings() {
        // A new settings object is built on every call, with SurfaceView disabled and TextureView
        // enabled.
        IjkPlayerSettings settings = new IjkPlayerSettings();
        settings.setEnableSurfaceView(false);
        settings.setEnableTextureView(true);
        return settings;
    }

    @Override
    protected void initView() {
        super.initView();
        backBtn.setVisibility(View.GONE);
    }

    @Override
    protected boolean isKeepThumbShow() {
        return isKeepThumbShow;
    }

    @Override
    protected boolean isSupportHdBtn() {
        return false;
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
    public void onDestroy(boolean isKill) {
        super.onDestroy(isKill);
    }

    public void setKeepThumbShow(boolean isKeepThumbShow) {
        this.isKeepThumbShow = isKeepThumbShow;
    }

    // 设置静音
    public void setMute(boolean isMute) {
        this.isMute = isMute;
        // Volume is either silent (0) or full (1.0) on both channels, with no level in between.
        float left = isMute ? 0f : 1.0f;
        float right = isMute ? 0f : 1.0f;
        setVolume(left, right);
    }

    public void setOnSurfaceContainerClick(OnSurfaceContainerClick onSurfaceContainerClick) {
        this.onSurfaceContainerClick = onSurfaceContainerClick;
    }

    public void setOnVideoCurrentTimeListener(OnVideoCurrentTimeListener onVideoCurrentTimeListener) {
        this.onVideoCurrentTimeListener = onVideoCurrentTimeListener;
    }

    @Override
    protected void setTitle(String title) {
        tv_title.setText(title);
    }

    @Override
    public void startWindowFullscreen(boolean isCompleteActionBar, boolean isLocation, int targetOrientation) {
        super.startWindowFullscreen(isCompleteActionBar, isLocation, targetOrientation);
        backBtn.setVisibility(View.VISIBLE);
    }

    @Override
    protected void surfaceContainerClick() {
        super.surfaceContainerClick();
        if (onSurfaceContainerClick != null) {
            // The callback fires only after the superclass handling and only when the view is not
            // in tiny-window mode.
            if (!isTinyWindow()) {
                onSurfaceContainerClick.surfaceContainerClick();
            }
        }
    }

    @Override
    protected boolean usingDefaultFullScreenWay() {
        return true;
    }
    public interface OnVideoCurrentTimeListener {
        void videoCurrentTimeListener(long videoCurrentTime);
    }

    public interface OnSurfaceContainerClick {
        void surfaceContainerClick();
    }
    /**
     * Package-private and null by default; the setters above assign them and every use checks for
     * null first.
     */
    OnSurfaceContainerClick onSurfaceContainerClick;
    OnVideoCurrentTimeListener onVideoCurrentTimeListener;
}
