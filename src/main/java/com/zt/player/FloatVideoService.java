/*
 * Hosts a video view in a floating overlay window and moves it between that window, its original
 * parent and full screen in response to EventBus messages. onFloatVideoAction picks a transition
 * from an integer code. createTinyView detaches the view, remembers its parent and adds it to the
 * WindowManager, and backToNormalView reattaches it to that parent. The window position lives in
 * wmParams, which drags rewrite. originWmX and originWmY keep the last position, so leaving tiny
 * full screen reopens the window where it was.
 */
package com.zt.player;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.os.Build;
import android.os.IBinder;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.WindowManager;

import de.greenrobot.event.EventBus;

public class FloatVideoService extends Service implements View.OnTouchListener {

    /**
     * Set in onCreate and cleared in onDestroy only if it still refers to this service.
     */
    public static FloatVideoService instance = null;
    protected WindowManager mWindowManager;
    public StandardIjkVideoView videoView;
    protected boolean isTinyFullScreen;//是否是小屏幕下的全屏

    private static final int DISTANCE = 0;

    private int originWmX;//记录小窗口移动原始目标x
    private int originWmY;//记录小窗口移动原始目标y
    private WindowManager.LayoutParams wmParams;
    private float xInScreen;//实时x
    private float yInScreen;//实时y
    private float xInView;//窗口内相对位置x
    private float yInView;//窗口内相对位置y
    private ViewParent parent;
    /**
     * Captured by hideTinyView so that showTinyView resumes only a video that was playing before
     * it was hidden.
     */
    private boolean isPrevPlaying = false;

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        mWindowManager = (WindowManager) getApplicationContext().getSystemService(Context.WINDOW_SERVICE);
        // greenrobot EventBus finds the handler by this method name, so renaming
        // onFloatVideoAction stops delivery of EBFloatVideoEntity events.
        EventBus.getDefault().register(this, "onFloatVideoAction", EBFloatVideoEntity.class);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        destroyTinyView();
        if (instance == this) {
            instance = null;
        }
    }

    public void onFloatVideoAction(EBFloatVideoEntity action) {
        switch (action.type) {
            case 1386:
                createTinyView(action.ijkVideoView, 0, 0);
                break;
            case 1387:
                backToNormalView();
                break;
            case 1388:
                backToNormalTinyView();
                break;
            case 1389:
                destroyTinyView();
                break;
            case 1390:
                changeToTinyFullScreen();
                break;
            case 1391:
                hideTinyView();
                break;
            case 1392:
                showTinyView();
                break;
        }
    }

    private void showTinyView() {
        if (videoView != null && videoView.isTinyWindow) {
            videoView.setVisibility(View.VISIBLE);
            if (isPrevPlaying) {
                videoView.handleStartBtnClick();
            }
        }
    }

    private void hideTinyView() {
        if (videoView != null && videoView.isTinyWindow) {
            isPrevPlaying = videoView.isPlaying();
            videoView.setVisibility(View.GONE);
            videoView.pause();
        }
    }

    private void destroyTinyView() {
        // Acts only while the view reports isTinyWindow. It then drops the cached data, removes
        // the overlay window at once and detaches the view from any remaining parent.
        if (videoView != null && videoView.isTinyWindow) {
            videoView.clearCacheData();
            mWindowManager.removeViewImmediate(videoView);
            removeFromParent(videoView);
        }
    }

    private void createTinyView(StandardIjkVideoView videoView, int x, int y) {
        this.videoView = videoView;

        // The parent is remembered before detaching so backToNormalView can put the view back. A
        // view can have only one parent, so it must leave this one before it is added as a window.
        parent = videoView.getParent();
        removeFromParent(videoView);

        wmParams = new WindowManager.LayoutParams();
        wmParams.type = WindowManager.LayoutParams.TYPE_TOAST;
        // Android O and later accept only TYPE_APPLICATION_OVERLAY for windows drawn over other
        // apps. Earlier versions use TYPE_SYSTEM_ALERT.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            wmParams.type = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;
        } else {
            wmParams.type = WindowManager.LayoutParams.TYPE_SYSTEM_ALERT;
        }
        wmParams.format = PixelFormat.RGBA_8888;

        // 设置Window flag
        wmParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;

        // 调整悬浮窗显示的停靠位置为右侧置顶
        wmParams.gravity = Gravity.RIGHT | Gravity.TOP;

        // 相对于gravity设置x、y初始值
        wmParams.width = videoView.tinyVideoWidth;
        wmParams.height = videoView.tinyVideoHeight;
        // With right-top gravity, x is the distance from the screen's right edge and y the
        // distance from the top. A new window gets 0, 0, and a window reopened after tiny full
        // screen gets the saved originWmX and originWmY.
        wmParams.x = x;
        wmParams.y = y;

        // 将悬浮窗控件添加到WindowManager
        mWindowManager.addView(videoView, wmParams);
        videoView.measure(
                View.MeasureSpec.makeMeasureSpec(
                        0,
                        View.MeasureSpec.UNSPECIFIED
                ),
                View.MeasureSpec.makeMeasureSpec(
                        0,
                        View.MeasureSpec.UNSPECIFIED
                )
        );
        mWindowManager.updateViewLayout(videoView, wmParams);

        // Drags on the tiny window arrive in onTouch. The full-screen button switches between tiny
        // full screen and the tiny window according to isTinyFullScreen.
        videoView.setTinyWindowTouchListener(this);
        videoView.setTinyFullScreenBtnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isTinyFullScreen) {
                    backToNormalTinyView();
                } else {
                    changeToTinyFullScreen();
                }
            }
        });
    }

    protected void changeToTinyFullScreen() {
        isTinyFullScreen = true;

        originWmX = wmParams.x;
        originWmY = wmParams.y;

        // If CTUtils.isActivityFinishing reports true for the view's context, the flag is still
        // set but the view stays in the overlay.
        if (!CTUtils.isActivityFinishing(videoView.getContext())) {
            backToNormalView();

            videoView.handleFullScreenBtnClick();
        }
    }

    private void backToNormalView() {
        isTinyFullScreen = false;
        mWindowManager.removeViewImmediate(videoView);

        if (parent != null) {
            // The window is removed even when no parent was recorded, and then the view stays
            // detached. If the activity is finishing, only the cached data is cleared. Otherwise
            // the view returns to its parent, sized to the parent's current width and height.
            if (CTUtils.isActivityFinishing(videoView.getContext())) {
                videoView.clearCacheData();
            } else {
                ((ViewGroup) parent).addView(videoView, new ViewGroup.LayoutParams(((ViewGroup) parent).getWidth(), ((ViewGroup) parent).getHeight()));
            }
        }
    }

    private void backToNormalTinyView() {
        isTinyFullScreen = false;

        if (!CTUtils.isActivityFinishing(videoView.getContext())) {
            videoView.handleFullScreenBtnClick();

            createTinyView(videoView, originWmX, originWmY);
        }
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        xInScreen = event.getRawX();
        // y is shifted up by the status bar height before it is used as the window offset.
        yInScreen = event.getRawY() - CTUtils.getStatusBarHeight(this);
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                originWmX = wmParams.x;
                originWmY = wmParams.y;
                xInView = event.getX();
                yInView = event.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                updateViewPosition();
                break;
        }
        return false;
    }

    /**
     * 更新悬浮窗位置
     */
    private void updateViewPosition() {
        // 更新浮动窗口位置参数
        wmParams.y = (int) (yInScreen - yInView);
        //右边位置
        wmParams.x = (int) (CTUtils.getScreenWidth(this) - xInScreen - (videoView.getWidth() - xInView));

        // Because gravity is right, x is the gap between the view's right edge and the screen's
        // right edge. For example, screen width 1080, raw x 700 and a touch 100 px into a 400 px
        // view give 1080 - 700 - (400 - 100) = 80. Raw y 500, status bar 60 and a touch 40 px into
        // the view give y = 400. The layout is updated only when a value changed.
        if (Math.abs(wmParams.x - originWmX) > 0 || Math.abs(wmParams.y - originWmY) > 0) {
            mWindowManager.updateViewLayout(videoView, wmParams);
        }

        originWmY = wmParams.y;
        originWmX = wmParams.x;
    }

    private void removeFromParent(View view) {
        if (view.getParent() != null && view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
    }
}
