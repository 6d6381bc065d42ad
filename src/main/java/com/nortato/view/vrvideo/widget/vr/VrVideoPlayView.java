/*
 * A RelativeLayout that plays a video through VideoPlayer into a GLSurfaceView managed by
 * VrVideoController. It also handles the on-screen controls, the fullscreen and stereo toggles,
 * live versus on-demand layouts, and cover screens shown before playback. Construction inflates
 * the layout, sets display mode 3 on the controller and binds all listeners; playWithWifiCheck and
 * playWithoutWifiCheck size the frame and call playVideo. When the player reports its duration,
 * the UI switches to the playing state, and an Rx interval then polls the position each second to
 * drive the seek bar and report sensorLandscape. Taps are intercepted and routed through two
 * Handlers, and release stops the player, controller, countdown, poll and sensor listener.
 */
package com.nortato.view.vrvideo.widget.vr;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.graphics.drawable.AnimationDrawable;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.opengl.GLSurfaceView;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.zt.player.ShapeUtils;
import com.drabetro.cloud.utils.DebugLog;
import com.nortato.utils.ImageLoaderUtils;
import com.nortato.utils.VideoPlayer;
import com.nortato.utils.NetworkUtils2;
import com.nortato.utils.ScreenUtils;
import com.nortato.utils.StringUtils2;
import com.nortato.utils.ToastUtils2;
import com.nortato.utils.DeviceUtils2;
import com.nortato.view.vrvideo.widget.TimeCountRecyclerView;
import com.nortato.view.vrvideo.widget.OrientationSensorListener;
import com.nortato.view.vrvideo.widget.VrVideoUtils;
import com.zt.player.CTUtils;

import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscriber;

import xunwu.jxtvcn.nortato.R;

public class VrVideoPlayView extends RelativeLayout {
    /**
     * Created and registered lazily by setVrListener; release unregisters it.
     */
    private OrientationSensorListener listener;
    private SensorManager sensorManager;
    private VrVideoController vrVideoController;

    private GLSurfaceView vrView;
    private TextView ivBack;
    private TextView ctrlPlay;
    private TextView currentTime;
    private TextView btnScreen;
    private SeekBar seek_bar;
    private TextView durationTime;
    private FrameLayout frameLayout;
    private RelativeLayout mainController;
    private LinearLayout llBottomMenu;
    private LinearLayout llTimeState;
    private ProgressBar mLoadingProgress;
    private ImageView iv_load_error = null;
    private ImageView iv_replay;
    private ImageView iv_thumb;
    private String videoUrl;
    /**
     * Flipped only by toggleFullScreen; setFullScreen changes layout but never this field.
     */
    private boolean isFullScreen = false;
    private LinearLayout llLiveMenu;
    private boolean isLive = false;
    private TextView tinyLiveTag;
    private LinearLayout tinyVideoStatus;
    private TextView tinyLiveDot;
    private TimeCountRecyclerView recyclerViewTime;
    private ImageView btnVrScreenStereo;
    /**
     * Flipped by the stereo button and forced false when fullscreen is left; while true the poll
     * stops reporting orientation.
     */
    private boolean isStereo = false;
    private ImageView btnResetVision;

    /**
     * Created with the view and handed to the controller, which supplies its Surface.
     */
    private VideoPlayer player = new VideoPlayer();
    /**
     * 0 means not yet computed; prepareVideo fills it unless setPlayerHeight set a value first.
     */
    private int playerHeight = 0;
    /**
     * Starts true; read only by the poll, which passes it to onOrientationChanged.
     */
    private boolean sensorLandscape = true;

    /**
     * Stores the listener; only the first call creates the SensorManager and orientation listener,
     * and later calls just replace vrListener.
     */
    public void setVrListener(PlayerListener2 vrListener) {
        this.vrListener = vrListener;
        if (sensorManager == null) {
            sensorManager = (SensorManager) getContext().getSystemService(Context.SENSOR_SERVICE);
            listener = new OrientationSensorListener(orientation -> {
                // True for every orientation except landscape and reverse landscape, false for
                // those two.
                if (orientation != ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE && orientation != ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE) {
                    sensorLandscape = true;
                } else {
                    sensorLandscape = false;
                }
            });
            // Registered once thanks to the null check above.
            sensorManager.registerListener(listener,
                    sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER), SensorManager.SENSOR_DELAY_NORMAL);
        }
    }

    public interface PlayerListener2 {
        void onProgress(long totalDuration);
        void onOrientationChanged(boolean isLandscape);
    }

    /**
     * May be null; each use checks it first.
     */
    private PlayerListener2 vrListener;

    /**
     * Non-null while the one-second poll runs; startProgressUpdates uses it to avoid a second poll
     * and release clears it.
     */
    private rx.Subscription progressSubscription;

    public VrVideoPlayView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VrVideoPlayView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView(context);
    }

    public interface CompletionListener {
        void onComplete();
    }


    /**
     * Requires an Activity context because it casts the context to set FLAG_KEEP_SCREEN_ON. The
     * controller is built after vrView is found, since its constructor passes that GLSurfaceView
     * to the builder and links it to player.
     */
    private void initView(Context context) {
        inflate(context, R.layout.view_vrvideo, this);
        ((Activity) context).getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        vrView = (GLSurfaceView) findViewById(R.id.vr_video_player);
        ivBack = (TextView) findViewById(R.id.ivBack);
        ctrlPlay = (TextView) findViewById(R.id.ctrl_play);
        currentTime = (TextView) findViewById(R.id.current_time);
        btnScreen = (TextView) findViewById(R.id.btnScreen);
        seek_bar = (SeekBar) findViewById(R.id.seekbar);
        durationTime = (TextView) findViewById(R.id.duration_time);
        frameLayout = (FrameLayout) findViewById(R.id.frame_layout);
        mainController = (RelativeLayout) findViewById(R.id.main_controller);
        llBottomMenu = (LinearLayout) findViewById(R.id.ll_bottom_menu);
        llTimeState = (LinearLayout) findViewById(R.id.ll_time_state);
        mLoadingProgress = (ProgressBar) findViewById(com.zt.player.R.id.loading_progress);
        iv_load_error = (ImageView) findViewById(R.id.iv_load_error);
        iv_replay = (ImageView) findViewById(R.id.iv_replay);
        llLiveMenu = (LinearLayout) findViewById(R.id.ll_live_menu);
        tinyVideoStatus = (LinearLayout) findViewById(R.id.tiny_video_status);
        tinyLiveDot = (TextView) findViewById(R.id.tiny_live_dot);
        tinyLiveTag = (TextView) findViewById(R.id.tiny_live_tag);
        recyclerViewTime = (TimeCountRecyclerView) findViewById(R.id.recyclerView_time);
        iv_thumb = (ImageView) findViewById(R.id.iv_thumb);
        btnVrScreenStereo = (ImageView) findViewById(R.id.btn_vr_screenStereo);
        btnResetVision = (ImageView) findViewById(R.id.btn_reset_vision);
        CTUtils.setTextColorAndIcon(getContext(), ivBack, R.string.text_icon_back, android.R.color.white);

        CTUtils.setTextColorAndIcon(getContext(), btnScreen, R.string.text_icon_video_zoom_out, android.R.color.white);

        vrVideoController = new VrVideoController(context, vrView, player);
        vrVideoController.setDisplayMode(3);
        applyStatusBarStyle();
        bindListeners();
    }

    /**
     * Called once from initView; after prepare, the player callbacks set here drive every playback
     * state change.
     */
    private void bindListeners() {
        ivBack.setOnClickListener(v -> {
            // In fullscreen, back leaves fullscreen and turns stereo off instead of closing the
            // Activity.
            if (isFullScreen) {
                toggleFullScreen();
                vrVideoController.setStereoMode(false);
                isStereo = false;
            } else {
                ((Activity) getContext()).finish();
            }
        });
        btnScreen.setOnClickListener(v -> {//全屏
            toggleFullScreen();
        });
        //重置
        btnResetVision.setOnClickListener(v -> {
            vrVideoController.resetView();
        });
        ctrlPlay.setOnClickListener(v -> onPlayClicked());//播放/暂停

        iv_replay.setOnClickListener(v -> {//重播
            showControls(true);
            iv_replay.setVisibility(GONE);
            // Replay goes through the play button; onPlayClicked seeks to 0 because onCompletion
            // left the seek bar at 100.
            ctrlPlay.performClick();
        });
        btnVrScreenStereo.setOnClickListener((view) -> {
            // Flips stereo first. Outside fullscreen it always enters fullscreen and hides
            // controls. Inside fullscreen it leaves only when stereo is being turned off and the
            // zoom button is hidden; the final setStereoMode then applies the flipped value either
            // way.
            isStereo = !isStereo;
            if (!isFullScreen) {//未全屏时先进入全屏
                toggleFullScreen();
                hideControls();
            } else {//退出全屏
                if (btnScreen.getVisibility() == GONE && !isStereo) {
                    toggleFullScreen();
                }
            }
            vrVideoController.setStereoMode(isStereo);
        });
        seek_bar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if (fromUser) {
                    // The bar runs 0 to 100, so the shown time is duration * progress / 100, e.g.
                    // 200000 ms at 25 gives 50000 ms; only user drags update it.
                    currentTime.setText(VrVideoUtils.formatTime((player.getPlayer().getDuration() * seek_bar.getProgress() / 100)));
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // Seeks once, when the drag ends, with the same percentage formula.
                player.seekTo(player.getPlayer().getDuration() * seek_bar.getProgress() / 100);
                showControls(true);
            }
        });
        iv_load_error.setOnClickListener(v -> {
            // Retries with the URL and live flag that playVideo stored.
            playVideo(videoUrl, isLive);
        });
        player.setListener(new VideoPlayer.PlaybackListener() {
            @Override
            public void onDurationKnown(long durationMs) {//播放时长已知
                mLoadingProgress.setVisibility(GONE);
                llBottomMenu.setVisibility(VISIBLE);
                showControls(true);
                durationTime.setText(VrVideoUtils.formatTime(durationMs));
                vrVideoController.startRendering();
                CTUtils.setTextColorAndIcon(getContext(), ctrlPlay, R.string.text_icon_play2, android.R.color.white);
                if (!isLive) {
                    startProgressUpdates();
                }
                showPlayState();
                if (vrListener != null && durationMs > 0) {
                    vrListener.onProgress(durationMs);
                }

            }

            @Override
            public void onVideoSizeChanged(int width, int height, int cropWidth, int cropHeight) {
                //视频尺寸变化
                vrVideoController.onScroll(width, height);
            }

            @Override
            public void onBufferingUpdate(int percent) {//视频缓冲进度
                DebugLog.errorWithTag("hhw", "onBufferingUpdate");
                // Buffer percent maps straight onto the 0 to 100 secondary progress.
                seek_bar.setSecondaryProgress(percent);
            }

            @Override
            public void onCompletion() {
                DebugLog.errorWithTag("hhw", "视频播放完成");
                mLoadingProgress.setVisibility(GONE);
                seek_bar.setProgress(100);
                hideControls();
                showPauseState();
                iv_replay.setVisibility(VISIBLE);
            }
        });
    }

    /**
     * Stores URL and live flag for retry, resets overlays, and shows either the live menu with its
     * animated dot or the time row before handing the URL to the player. Any exception during this
     * setup shows the error image, which retries on tap. Playback starts later, in
     * onDurationKnown.
     */
    private void playVideo(String url, boolean isLive) {//准备播放视频url
        this.videoUrl = url;
        this.isLive = isLive;
        hideAllPanels();
        mLoadingProgress.setVisibility(VISIBLE);
        try {
            if (isLive) {
                llLiveMenu.setVisibility(VISIBLE);
                int radius = getResources().getDimensionPixelSize(R.dimen.DIMEN_2DP);
                int color = getResources().getColor(R.color.color_c80404);
                tinyVideoStatus.setBackground(
                        ShapeUtils.createRectangleGradientDrawable(radius, color)
                );
                // The dot's background must be an AnimationDrawable, or the cast throws into the
                // catch below.
                AnimationDrawable drawable = (AnimationDrawable) tinyLiveDot.getBackground();
                drawable.start();
                llLiveMenu.setVisibility(View.VISIBLE);
            } else {
                llTimeState.setVisibility(VISIBLE);
            }
            player.setDataSource(url); // 预设置url
            player.prepare(); // 准备
        } catch (Exception e) {
            e.printStackTrace();
            DebugLog.error("控件设置错误：" + e.getMessage());
            mLoadingProgress.setVisibility(GONE);
            hideControls();
            iv_load_error.setVisibility(VISIBLE);
        }
    }

    /**
     * Used by the play button, onCompletion, the poll when position equals duration, and
     * pausePlayback.
     */
    private void showPauseState() {
        CTUtils.setTextColorAndIcon(getContext(), ctrlPlay, R.string.text_icon_pause2, android.R.color.white);
        player.pause();
    }

    /**
     * Toggles on whether the player is playing. A bar at 100, set on completion or by the poll,
     * means the video ended, so it first seeks to 0. Each press restarts the ten-second auto-hide.
     */
    private void onPlayClicked() {//播放、暂停
        if (seek_bar.getProgress() == 100) {//播放结束，重新从头播放
            player.getPlayer().seekTo(0);
        }

            if (player.isPlaying()) {
                showPauseState();
            } else {
                showPlayState();
            }

        scheduleAutoHide();
    }

    /**
     * Starts the poll only outside live mode, where the time row is shown; repeated calls keep a
     * single poll.
     */
    private void showPlayState() {
        if (!isLive) {
            startProgressUpdates();  // **普通播放**才启动进度条
        }
        CTUtils.setTextColorAndIcon(getContext(),ctrlPlay, R.string.text_icon_play2,  android.R.color.white);
        player.start();
    }

    /**
     * Used before loading a URL and before showing a cover; leaves vrView visible.
     */
    private void hideAllPanels() {
        iv_load_error.setVisibility(GONE);
        iv_thumb.setVisibility(GONE);
        iv_replay.setVisibility(GONE);
        llBottomMenu.setVisibility(GONE);
        llLiveMenu.setVisibility(GONE);
        llTimeState.setVisibility(GONE);
        recyclerViewTime.setVisibility(GONE);
        vrView.setVisibility(VISIBLE);
        // 不在这里隐藏 main_controller，交给调用方自己管
    }


    @SuppressLint("HandlerLeak")
    private Handler uiHandler = new Handler() {//ui管理
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    mainController.setVisibility(View.GONE);
                    VrVideoUtils.hideSystemUI(getContext());
                    break;
                case 2:
                    if (iv_replay.getVisibility() == GONE) {//未显示重播按钮时，切换控制区显示
                        if (mainController.getVisibility() == VISIBLE && iv_replay.getVisibility() == GONE) {
                            hideControls();
                        } else {
                            showControls(true);
                        }
                    }
                    break;
                case 3:
                    // 双击执行的逻辑
                    ctrlPlay.performClick();
                    break;
            }
        }
    };

    /**
     * Counts taps within one 250 ms window; the delayed runnable resets it.
     */
    private int tapCount = 0;
    private Handler tapHandler = new Handler();//点击事件处理

    /**
     * Position of the last ACTION_DOWN, used to tell a tap from a drag.
     */
    double touchDownX = 0.0;
    double touchDownY = 0.0;

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {

        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                touchDownX = ev.getX();
                touchDownY = ev.getY();
                break;
            case MotionEvent.ACTION_UP:
                // A tap moves at most 20 px on both axes between down and up.
                if (isOnClick(touchDownX - ev.getX()) && isOnClick(touchDownY - ev.getY())) {
                    // Y is relative to this view, so taps in the bottom 200 px, where the menu
                    // sits, are ignored.
                    if (ev.getY() < getHeight() - 200) {
                        tapCount++;
                        tapHandler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                if (tapCount == 1) {
                                    // 单击事件
                                    uiHandler.sendEmptyMessage(2);
                                } else if (tapCount == 2) {
                                    // 双击事件
                                    uiHandler.sendEmptyMessage(3);
                                }
                                tapHandler.removeCallbacksAndMessages(null);
                                tapCount = 0;
                            }
                        }, 250);
                        // Also drops any pending auto-hide, so a tap cancels the ten-second timer
                        // until showControls or onPlayClicked posts it again.
                        uiHandler.removeCallbacksAndMessages(null);
                    }
                }
                touchDownX = 0;
                touchDownY = 0;
                break;
        }
        return super.onInterceptTouchEvent(ev);
    }

    private boolean isOnClick(double v) {
        // e.g. a 15 px move still counts as a tap, 25 px does not.
        return Math.abs(v) <= 20;
    }

    /**
     * Flips the flag, resets the view and shows controls, then requests a sensor-driven
     * orientation; leaving fullscreen also forces stereo off. It changes no layout parameters;
     * toggleZoom and setFullScreen do that.
     */
    private void toggleFullScreen() {
        isFullScreen = !isFullScreen;
        vrVideoController.resetView();
        showControls(true);
        if (!isFullScreen) {
            isStereo = false;
            vrVideoController.setStereoMode(false);
            VrVideoUtils.getActivity(getContext()).setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);
        } else {
            VrVideoUtils.getActivity(getContext()).setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
        }
    }

    /**
     * Both branches show mainController; only true schedules the auto-hide, and every caller here
     * passes true.
     */
    private void showControls(boolean showButton) {
        if (showButton) {
            mainController.setVisibility(View.VISIBLE);
            scheduleAutoHide();
        } else {
            mainController.setVisibility(View.VISIBLE);
        }
        VrVideoUtils.showSystemUI(getContext());
    }

    public boolean isFullScreen() {
        return isFullScreen;
    }

    /**
     * Computes playerHeight once when unset: a 2400 px screen with a 160 px navigation bar gives
     * (2400 - 160) * 7 / 8 = 1960. The frame becomes screen width by that height; off Wi-Fi,
     * playback starts too and a toast is added.
     */
    private void prepareVideo(String url, boolean needCheckWifi) {
        if (playerHeight == 0) {
            playerHeight = (DeviceUtils2.getScreenHeight(getContext()) - DeviceUtils2.getNavigationBarHeight(getContext())) * 7 / 8;
        }
        ViewGroup.LayoutParams layoutParams = frameLayout.getLayoutParams();
        layoutParams.width = DeviceUtils2.getScreenWidth(getContext());
        layoutParams.height = playerHeight;
        frameLayout.setLayoutParams(layoutParams);
        if (VrVideoUtils.isWifiConnected(getContext())) {
            playVideo(url, needCheckWifi);
        } else {
            playVideo(url, needCheckWifi);
            ToastUtils2.show(com.zt.player.R.string.tips_not_wifi);
        }
    }

    // 每隔1秒从播放器取当前位置
    private void startProgressUpdates() {
        // Fires at once and then every second, delivered on the main thread. Position equal to
        // duration counts as the end, so pause state is applied and the bar set to 100. Otherwise
        // progress is a whole percent, e.g. 45000 of 180000 ms gives 25. Only release stops it, so
        // it keeps running while paused.
        if (progressSubscription == null) {
            progressSubscription = Observable.interval(0, 1, TimeUnit.SECONDS)
                    .subscribeOn(rx.schedulers.Schedulers.io())
                    .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                    .subscribe(new Subscriber<Long>() {
                        @Override
                        public void onNext(Long tick) {
                            if (player.getPlayer().getCurrentPosition() == player.getPlayer().getDuration()) {//播放结束
                                showPauseState();
                                seek_bar.setProgress(100);
                            } else {
                                long progress = 100 * player.getPlayer().getCurrentPosition() / player.getPlayer().getDuration();
                                seek_bar.setProgress((int) progress);
                                currentTime.setText(VrVideoUtils.formatTime(player.getPlayer().getCurrentPosition()));
                            }
                            // Orientation reaches the listener from this poll, not from the sensor
                            // callback, and not at all in stereo.
                            if (vrListener != null && !isStereo) {
                                vrListener.onOrientationChanged(sensorLandscape);
                            }
                        }

                        @Override
                        public void onCompleted() {
                        }

                        @Override
                        public void onError(Throwable e) {
                        }
                    });
        }
    }

    /**
     * With a 1080 px wide screen the frame becomes 1080 by 607 after integer division; the
     * thumbnail and the time view in its ended state replace playback.
     */
    public void showAudioCover(String thumbUrl) {
        // 设置容器宽高，高度按宽度 16:9
        ViewGroup.LayoutParams lp = frameLayout.getLayoutParams();
        int height = DeviceUtils2.getScreenWidth(getContext());
        lp.width = height;
        lp.height = height * 9 / 16;
        frameLayout.setLayoutParams(lp);

        // 隐藏播放/错误/重播等不该出现的层
        hideAllPanels();

        // 显示封面
        ImageLoaderUtils.displayWithCache(getContext(), thumbUrl, iv_thumb, ImageLoaderUtils.optionsForType(15));
        recyclerViewTime.setVisibility(VISIBLE);

        iv_thumb.setVisibility(VISIBLE);

        recyclerViewTime.showLiveEnded();

    }

    /**
     * Same layout as showAudioCover, but the time view counts down from liveTimeMills and calls
     * listener when done; a null listener is allowed. No playback starts here.
     */
    public void showCoverWithCallback(long liveTimeMills, String liveSubTitle, String thumbUrl, CompletionListener listener) {
        // 设置容器宽高，高度按宽度 16:9
        ViewGroup.LayoutParams lp = frameLayout.getLayoutParams();
        int height = DeviceUtils2.getScreenWidth(getContext());
        lp.width = height;
        lp.height = height * 9 / 16;
        frameLayout.setLayoutParams(lp);

        // 隐藏播放/错误/重播等不该出现的层
        hideAllPanels();

        // 显示封面
        ImageLoaderUtils.displayWithCache(getContext(), thumbUrl, iv_thumb, ImageLoaderUtils.optionsForType(15));
        iv_thumb.setVisibility(VISIBLE);

        recyclerViewTime.setVisibility(VISIBLE);
        recyclerViewTime.startCountdown(liveTimeMills, () -> {
            if (listener != null) {
                listener.onComplete();
            }
        });
    }

    /**
     * Delegates to prepareVideo with true.
     */
    public void playWithWifiCheck(String url) {
        prepareVideo(url, true);
    }

    /**
     * Delegates to prepareVideo with false.
     */
    public void playWithoutWifiCheck(String url) {
        prepareVideo(url, false);
    }

    /**
     * Acts on the current isFullScreen value, which toggleFullScreen sets. Outside fullscreen it
     * restores the zoom-out icon and the screen width by playerHeight frame; inside, it sets the
     * zoom-in icon, fills the parent and hides system UI.
     */
    public void toggleZoom() {
        vrVideoController.resetDisplay();
        if (!isFullScreen) {
            if (NetworkUtils2.isNormalScreen(getContext())) {
                VrVideoUtils.showSystemUI(getContext());
            }
            CTUtils.setTextColorAndIcon(getContext(), btnScreen, R.string.text_icon_video_zoom_out, android.R.color.white);
            ViewGroup.LayoutParams videoParams = frameLayout.getLayoutParams();
            videoParams.width = DeviceUtils2.getScreenWidth(getContext());
            videoParams.height = playerHeight;
            frameLayout.setLayoutParams(videoParams);
        } else {
            CTUtils.setTextColorAndIcon(getContext(), btnScreen, R.string.text_icon_video_zoom_in, android.R.color.white);
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.MATCH_PARENT,
                    RelativeLayout.LayoutParams.MATCH_PARENT);
            frameLayout.setLayoutParams(params);
            VrVideoUtils.hideSystemUI(getContext());
        }
    }

    /**
     * Stops everything started elsewhere; the poll reference is cleared so a new one could start,
     * and the sensor listener is removed only if setVrListener created the manager.
     */
    public void release() {
        player.release();
        vrVideoController.release();

        recyclerViewTime.cancelCountdown();
        if (progressSubscription != null) {
            progressSubscription.unsubscribe();
            progressSubscription = null;
        }
        if (sensorManager != null) {
            sensorManager.unregisterListener(listener);
        }
    }

    /**
     * Pauses the player via showPauseState before pausing the controller; the poll keeps running.
     */
    public void pausePlayback() {
        showPauseState();
        vrVideoController.pause();
    }

    //onResume
    public void resumePlayback() {
        // Restarts playback only once a URL is set, so a view showing only a cover stays idle; the
        // controller resumes either way.
        if (!StringUtils2.isEmpty(videoUrl)) {
            showPlayState();
        }
        vrVideoController.resume();
    }

    /**
     * Returns this so the setters can be chained.
     */
    public VrVideoPlayView setResetVisionVisible(boolean isVisible) {
        btnResetVision.setVisibility(isVisible ? VISIBLE : GONE);
        return this;
    }


    public VrVideoPlayView setZoomVisible(boolean isVisible) {
        btnScreen.setVisibility(isVisible ? VISIBLE : GONE);
        return this;
    }

    /**
     * On a normal screen it only sets the status bar to the color_000000 resource; otherwise it
     * changes the status bar mode and pads mainController by the status bar height. Requires an
     * Activity context.
     */
    public VrVideoPlayView applyStatusBarStyle() {
        if (NetworkUtils2.isNormalScreen(getContext())) {
            ScreenUtils.setStatusBarColor(getContext(), false, ContextCompat.getColor(getContext(), com.zt.player.R.color.color_000000));
        } else {
            DebugLog.error("刘海屏");
            ScreenUtils.setStatusBarMode((Activity) getContext(), false, false);
            int statusHeight = ScreenUtils.getStatusBarHeight(getContext());
            mainController.setPadding(0, statusHeight, 0, 0);
        }
        return this;
    }

    /**
     * Takes effect on the next prepareVideo, toggleZoom or setFullScreen; any non-zero value stops
     * prepareVideo computing its own.
     */
    public VrVideoPlayView setPlayerHeight(int playerHeight) {
        this.playerHeight = playerHeight;
        return this;
    }

    /**
     * The parameter shadows the field, so only layout and system UI change here.
     */
    public void setFullScreen(boolean isFullScreen) {

        if (isFullScreen) {

            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.MATCH_PARENT,
                    RelativeLayout.LayoutParams.MATCH_PARENT
            );
            frameLayout.setLayoutParams(params);
            VrVideoUtils.hideSystemUI(getContext());
        } else {
            ViewGroup.LayoutParams videoParams = frameLayout.getLayoutParams();
            videoParams.width = DeviceUtils2.getScreenWidth(getContext());
            videoParams.height = playerHeight;
            frameLayout.setLayoutParams(videoParams);
        }
    }

    /**
     * Left, top and right stay at 10 dp; only the bottom follows the argument, converted from dp.
     */
    public void setMenuPaddingBottom(int menuPaddingBottom) {
        llBottomMenu.setPadding(VrVideoUtils.dip2px(getContext(), 10),
                VrVideoUtils.dip2px(getContext(), 10), VrVideoUtils.dip2px(getContext(), 10), VrVideoUtils.dip2px(getContext(), menuPaddingBottom));
    }

    /**
     * Runs the back button's handler: leaves fullscreen when in it, otherwise finishes the
     * Activity.
     */
    public void performBackClick() {
        ivBack.performClick();
    }

    private void hideControls() {
        VrVideoUtils.hideSystemUI(getContext());
        mainController.setVisibility(GONE);
    }

    /**
     * Removing the pending hide first makes the ten seconds always count from the latest call.
     */
    private void scheduleAutoHide() {
        uiHandler.removeMessages(1);
        uiHandler.sendEmptyMessageDelayed(1, 10000);
    }
}
