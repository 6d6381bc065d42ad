/*
 * Configures the IjkPlayer-based video view as a bare splash advertisement. Construction strips
 * every control and overlay, keeps the screen on and routes taps on the view to an
 * OnAdClickListener. setData() turns the launch ad into a NewItem kept in adItem, and start()
 * enables looping so the clip repeats.
 */
package com.nortato.widget;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;

import com.drabetro.cloud.entities.NewItem;
import com.drabetro.cloud.entities.SplashStartEntity;
import com.zt.player.StandardIjkVideoView;
import com.zt.player.ijk.widget.media.IjkPlayerSettings;

public class SplashVideoView extends StandardIjkVideoView {

    private NewItem adItem;
    private OnAdClickListener clickListener;

    public SplashVideoView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SplashVideoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAdView();
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Returns false for every touch, so this handler consumes no events.
        return false;
    }

    @Override
    protected int getAllowPlayState() {
        return 1;
    }

    @Override
    protected boolean usingDefaultFullScreenWay() {
        return true;
    }

    @Override
    protected IjkPlayerSettings getSettings() {
        IjkPlayerSettings settings = new IjkPlayerSettings();
        // Renders through a TextureView instead of a SurfaceView.
        settings.setEnableSurfaceView(false);
        settings.setEnableTextureView(true);
        return settings;
    }

    /**
     * Requires an Activity context because of the cast on its first line; FLAG_KEEP_SCREEN_ON
     * keeps the screen awake while the window shows this view.
     */
    private void initAdView() {
        ((Activity) getContext()).getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        backBtn.setVisibility(GONE);
        listBtn.setVisibility(GONE);
        tinyCloseBtn.setVisibility(GONE);
        tinyFullScreenBtn.setVisibility(GONE);
        tinyStartBtn.setVisibility(GONE);
        tinyWindowBtn.setVisibility(GONE);
        tinyWindowBtnInFullScreen.setVisibility(GONE);
        mTargetState = 0;

        findView(getCurrentTimeTextId()).setVisibility(GONE);
        findView(getTotalTimeTextId()).setVisibility(GONE);
        findView(getSeekBarId()).setVisibility(GONE);
        playBtn.setVisibility(GONE);
        fullScreenBtn.setVisibility(GONE);
        hideNormalControlView();
        isRotateWithSystem(false);
        setS_allAspectRatio(1);
        bottomLayout.setBackground(null);
        topLayout.setBackground(null);
        // Taps anywhere on the view go to onClick() below.
        setOnClickListener(this);
    }

    @Override
    protected boolean isSupportTinyWindow() {
        return false;
    }

    @Override
    protected boolean isSupportListBtn() {
        return false;
    }

    @Override
    protected boolean isSupportHdBtn() {
        return false;
    }

    @Override
    public void onClick(View v) {
        // Without a listener, a tap does nothing.
        if (clickListener != null)
            clickListener.onClick();
    }

    public void setClickListener(OnAdClickListener clickListener) {
        this.clickListener = clickListener;
    }

    public void setData(SplashStartEntity.Launch.Ad ad) {
        adItem = new NewItem();
        adItem.setAppid(ad.getAppid());
        // The numeric content id is stored as its decimal string; siteid is a fixed literal.
        adItem.setContentid(ad.getContentid() + "");
        adItem.setSiteid("10027");
        adItem.setPoster_id(ad.getPoster_id());
        adItem.setUrl(ad.getUrl());
        adItem.setTitle(ad.getTitle());
    }

    @Override
    public void start() {
        super.start();
        // Looping is set and the overlays are hidden after super.start() on every start, so each
        // playback begins without visible controls.
        setLooping(true);
        hideNormalControlView();
        hideBrightness();
        hideVolume();
    }

    public interface OnAdClickListener {
        void onClick();
    }
}
