package com.zt.player;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.OrientationEventListener;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.SeekBar;
import android.widget.TextView;

import java.util.Locale;

import de.greenrobot.event.EventBus;

/**
 * The controls of the ijk video views: play/pause, seek bar and times, thumbnail, loading, failure
 * and replay layers, fullscreen (in the activity's content view), rotation with the sensor and the
 * floating tiny window (through FloatVideoService).
 */
public abstract class BaseIjkVideoView extends IjkVideoView implements View.OnClickListener, View.OnTouchListener {

    public boolean isFullScreen;
    public boolean isTinyWindow;
    public int tinyVideoWidth;
    public int tinyVideoHeight;

    public ImageView thumbView;
    public ImageView loadingBgView;
    protected View backBtn;
    protected TextView tv_title;
    protected View listBtn;
    protected ImageView fullScreenBtn;
    protected ImageView playBtn;
    protected View topLayout;
    protected View bottomLayout;
    protected View tinyCloseBtn;
    protected View tinyFullScreenBtn;
    protected View tinyStartBtn;
    protected View tinyWindowBtn;
    protected View tinyWindowBtnInFullScreen;
    protected View failedLayout;
    protected View replayView;
    protected View loadingProgressBar;
    protected View dlna;
    protected View hd;
    protected View hd_layout;
    protected PopupWindow hdPopupWindow;

    private SeekBar seekBar;
    private TextView currentTimeText;
    private TextView totalTimeText;
    private OnTouchListener tinyWindowTouchListener;
    private OnClickListener tinyFullScreenBtnClickListener;
    private FullScreenListener fullScreenListener;
    private OrientationEventListener orientationListener;
    private ViewGroup normalParent;
    private int normalIndex;
    private ViewGroup.LayoutParams normalParams;

    private final Runnable progressUpdater = new Runnable() {
        @Override
        public void run() {
            int duration = getDuration();
            int position = getCurrentPosition();
            if (seekBar != null && duration > 0) {
                seekBar.setProgress((int) (position * 100L / duration));
            }
            setTime(currentTimeText, position);
            setTime(totalTimeText, duration);
            if (mCurrentState == 3) {
                postDelayed(this, 1000);
            }
        }
    };

    public BaseIjkVideoView(Context context) {
        super(context);
    }

    public BaseIjkVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BaseIjkVideoView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    protected abstract int getSeekBarId();

    protected abstract int getCurrentTimeTextId();

    protected abstract int getTotalTimeTextId();

    protected abstract int getPlayBtnId();

    protected abstract boolean isSupportHdBtn();

    protected abstract boolean isSupportListBtn();

    protected abstract boolean isSupportTinyWindow();

    protected abstract boolean usingDefaultFullScreenWay();

    protected abstract void setTitle(String title);

    protected abstract void showHdPopupWindow();

    protected abstract void setHdPopupWindowAnimation();

    protected boolean isKeepThumbShow() {
        return false;
    }

    protected <T extends View> T findView(int id) {
        return (T) findViewById(id);
    }

    @Override
    protected void initView() {
        thumbView = findView(R.id.ijk_thumb);
        loadingBgView = findView(R.id.ijk_loading_bg);
        backBtn = findView(R.id.ijk_back);
        tv_title = findView(R.id.ijk_title);
        listBtn = findView(R.id.ijk_list);
        fullScreenBtn = findView(R.id.ijk_fullscreen);
        topLayout = findView(R.id.ijk_top);
        bottomLayout = findView(R.id.ijk_bottom);
        tinyCloseBtn = findView(R.id.ijk_tiny_close);
        tinyFullScreenBtn = findView(R.id.ijk_tiny_fullscreen);
        tinyStartBtn = findView(R.id.ijk_tiny_start);
        tinyWindowBtn = findView(R.id.ijk_tiny_window);
        tinyWindowBtnInFullScreen = findView(R.id.ijk_tiny_window_fullscreen);
        failedLayout = findView(R.id.ijk_failed);
        replayView = findView(R.id.ijk_replay);
        loadingProgressBar = findView(R.id.ijk_loading);
        dlna = findView(R.id.ijk_dlna);
        hd = findView(R.id.ijk_hd);
        hd_layout = LayoutInflater.from(getContext()).inflate(R.layout.ijk_hd_popup, null);
        seekBar = findView(getSeekBarId());
        currentTimeText = findView(getCurrentTimeTextId());
        totalTimeText = findView(getTotalTimeTextId());
        playBtn = findView(getPlayBtnId());
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar bar, int progress, boolean fromUser) {
            }

            @Override
            public void onStartTrackingTouch(SeekBar bar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar bar) {
                seekTo((int) ((long) getDuration() * bar.getProgress() / 100));
            }
        });
        for (View v : new View[]{playBtn, fullScreenBtn, backBtn, replayView, failedLayout, tinyStartBtn, tinyCloseBtn,
                tinyFullScreenBtn, tinyWindowBtn, tinyWindowBtnInFullScreen, hd, listBtn}) {
            if (v != null) {
                v.setOnClickListener(this);
            }
        }
        findView(getSurfaceContainerId()).setOnTouchListener(this);
        listBtn.setVisibility(isSupportListBtn() ? VISIBLE : GONE);
        hd.setVisibility(isSupportHdBtn() ? VISIBLE : GONE);
        tinyWindowBtn.setVisibility(isSupportTinyWindow() ? VISIBLE : GONE);
        tinyWindowBtnInFullScreen.setVisibility(GONE);
        showTinyControls(false);
        hdPopupWindow = new PopupWindow(hd_layout, LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, true);
        setHdPopupWindowAnimation();
        int width = CTUtils.getScreenWidth(getContext()) / 2;
        tinyVideoWidth = width;
        tinyVideoHeight = width * 9 / 16;
        loadingProgressBar.setVisibility(GONE);
        failedLayout.setVisibility(GONE);
        replayView.setVisibility(GONE);
    }

    private void setTime(TextView view, int ms) {
        if (view != null) {
            int seconds = ms / 1000;
            view.setText(String.format(Locale.US, "%02d:%02d", seconds / 60, seconds % 60));
        }
    }

    @Override
    protected void changeUIWithState(int state) {
        loadingProgressBar.setVisibility(state == 1 || (state == 2 && mTargetState == 3) ? VISIBLE : GONE);
        failedLayout.setVisibility(state == -1 ? VISIBLE : GONE);
        replayView.setVisibility(state == 5 ? VISIBLE : GONE);
        boolean showVideo = state >= getAllowPlayState() && state != 5;
        thumbView.setVisibility(showVideo && !isKeepThumbShow() ? GONE : VISIBLE);
        if (state == 3) {
            setPlayingIcon();
            removeCallbacks(progressUpdater);
            post(progressUpdater);
        } else {
            playBtn.setImageResource(R.drawable.ijk_play);
        }
    }

    protected void setPlayingIcon() {
        playBtn.setImageResource(R.drawable.ijk_pause);
    }

    protected void setVideoUnlockIcon() {
        tinyWindowBtnInFullScreen.setSelected(false);
    }

    protected void setFullScreenBtnZoomOutIcon() {
        fullScreenBtn.setImageResource(isFullScreen ? R.drawable.ijk_zoom_in : R.drawable.ijk_zoom_out);
    }

    protected void hideNormalControlView() {
        topLayout.setVisibility(GONE);
        bottomLayout.setVisibility(GONE);
    }

    protected void hideBrightness() {
        findView(R.id.ijk_brightness).setVisibility(GONE);
    }

    protected void hideVolume() {
        findView(R.id.ijk_volume).setVisibility(GONE);
    }

    public void resetProgressbar() {
        seekBar.setProgress(0);
        setTime(currentTimeText, 0);
        setTime(totalTimeText, 0);
    }

    public void setVideoListMode(String title) {
        setTitle(title);
    }

    public void setVerticalVideoMode(boolean isVertical, int loadingBg) {
        setS_allAspectRatio(isVertical ? 0 : 1);
        if (loadingBg > 0) {
            loadingBgView.setImageResource(loadingBg);
        }
    }

    public long getCurrentTime(int fragmentId) {
        return getCurrentPosition();
    }

    public boolean isFullScreen() {
        return isFullScreen;
    }

    public boolean isTinyWindow() {
        return isTinyWindow;
    }

    public void handleStartBtnClick() {
        if (mCurrentState == 3) {
            pause();
        } else if (mCurrentState == 5) {
            seekTo(0);
            start();
        } else {
            start();
        }
    }

    public void handleFullScreenBtnClick() {
        if (isFullScreen) {
            exitWindowFullscreen(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        } else {
            startWindowFullscreen(false, false, ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        }
    }

    public void handleBackBtnClick() {
        if (isFullScreen) {
            handleFullScreenBtnClick();
        } else {
            Activity activity = CTUtils.getActivity(getContext());
            if (activity != null) {
                activity.onBackPressed();
            }
        }
    }

    /** Puts the view over the whole activity (or, when usingDefaultFullScreenWay is false, leaves the layout to the activity). */
    public void startWindowFullscreen(boolean isCompleteActionBar, boolean isLocation, int targetOrientation) {
        Activity activity = CTUtils.getActivity(getContext());
        if (isFullScreen || activity == null) {
            return;
        }
        if (fullScreenListener != null) {
            fullScreenListener.beforeStartFullWindow();
        }
        isFullScreen = true;
        activity.setRequestedOrientation(targetOrientation);
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        if (usingDefaultFullScreenWay() && getParent() != null) {
            normalParent = (ViewGroup) getParent();
            normalIndex = normalParent.indexOfChild(this);
            normalParams = getLayoutParams();
            normalParent.removeView(this);
            ViewGroup content = (ViewGroup) activity.findViewById(android.R.id.content);
            content.addView(this, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
        setFullScreenBtnZoomOutIcon();
        if (fullScreenListener != null) {
            fullScreenListener.afterStartFullWindow();
        }
    }

    public void exitWindowFullscreen(int targetOrientation) {
        Activity activity = CTUtils.getActivity(getContext());
        if (!isFullScreen || activity == null) {
            return;
        }
        if (fullScreenListener != null) {
            fullScreenListener.beforeExitFullWindow();
        }
        isFullScreen = false;
        activity.setRequestedOrientation(targetOrientation);
        activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        if (normalParent != null) {
            ((ViewGroup) getParent()).removeView(this);
            normalParent.addView(this, Math.min(normalIndex, normalParent.getChildCount()), normalParams);
            normalParent = null;
        }
        setFullScreenBtnZoomOutIcon();
        if (fullScreenListener != null) {
            fullScreenListener.afterExitFullWindow();
        }
    }

    /** Turning the phone to landscape goes fullscreen, back to portrait leaves it. */
    public void isRotateWithSystem(boolean state) {
        if (orientationListener == null) {
            orientationListener = new OrientationEventListener(getContext()) {
                @Override
                public void onOrientationChanged(int degrees) {
                    if (degrees == ORIENTATION_UNKNOWN || isTinyWindow) {
                        return;
                    }
                    boolean landscape = (degrees > 60 && degrees < 120) || (degrees > 240 && degrees < 300);
                    if (landscape && !isFullScreen && mCurrentState == 3) {
                        startWindowFullscreen(false, false, degrees < 180 ? ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE
                                : ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                    } else if ((degrees < 30 || degrees > 330) && isFullScreen) {
                        exitWindowFullscreen(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                    }
                }
            };
        }
        if (state) {
            orientationListener.enable();
        } else {
            orientationListener.disable();
        }
    }

    /** Moves the playing video into the floating window, or back into its place. */
    public void toggleTinyWindow() {
        isTinyWindow = !isTinyWindow;
        showTinyControls(isTinyWindow);
        EBFloatVideoEntity entity = new EBFloatVideoEntity(isTinyWindow ? 1386 : 1387);
        entity.ijkVideoView = (StandardIjkVideoView) this;
        EventBus.getDefault().post(entity);
    }

    private void showTinyControls(boolean tiny) {
        int visibility = tiny ? VISIBLE : GONE;
        tinyCloseBtn.setVisibility(visibility);
        tinyFullScreenBtn.setVisibility(visibility);
        tinyStartBtn.setVisibility(visibility);
        if (tiny) {
            hideNormalControlView();
        } else {
            topLayout.setVisibility(VISIBLE);
            bottomLayout.setVisibility(VISIBLE);
        }
    }

    public void setTinyWindowTouchListener(OnTouchListener listener) {
        tinyWindowTouchListener = listener;
    }

    public void setTinyFullScreenBtnClickListener(OnClickListener listener) {
        tinyFullScreenBtnClickListener = listener;
    }

    public void setFullScreenListener(FullScreenListener listener) {
        fullScreenListener = listener;
    }

    protected void surfaceContainerClick() {
        if (isTinyWindow) {
            return;
        }
        int visibility = bottomLayout.getVisibility() == VISIBLE ? GONE : VISIBLE;
        topLayout.setVisibility(visibility);
        bottomLayout.setVisibility(visibility);
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (isTinyWindow && tinyWindowTouchListener != null) {
            tinyWindowTouchListener.onTouch(v, event);
        }
        if (event.getAction() == MotionEvent.ACTION_UP) {
            surfaceContainerClick();
        }
        return true;
    }

    @Override
    public void onClick(View v) {
        if (v == playBtn || v == tinyStartBtn || v == replayView) {
            handleStartBtnClick();
        } else if (v == failedLayout) {
            start();
        } else if (v == fullScreenBtn) {
            handleFullScreenBtnClick();
        } else if (v == backBtn) {
            handleBackBtnClick();
        } else if (v == tinyWindowBtn || v == tinyWindowBtnInFullScreen) {
            toggleTinyWindow();
        } else if (v == tinyCloseBtn) {
            isTinyWindow = false;
            showTinyControls(false);
            EventBus.getDefault().post(new EBFloatVideoEntity(1389));
        } else if (v == tinyFullScreenBtn && tinyFullScreenBtnClickListener != null) {
            tinyFullScreenBtnClickListener.onClick(v);
        } else if (v == hd) {
            showHdPopupWindow();
        }
    }

    @Override
    public void onDestroy(boolean clearValue) {
        removeCallbacks(progressUpdater);
        super.onDestroy(clearValue);
    }

    public interface FullScreenListener {
        void beforeStartFullWindow();

        void afterStartFullWindow();

        void beforeExitFullWindow();

        void afterExitFullWindow();
    }
}
