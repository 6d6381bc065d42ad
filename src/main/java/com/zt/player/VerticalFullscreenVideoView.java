/*
 * A video view built on ListIjkVideoView with the vertical_video_layout, whose play overlay fades
 * in or out as the player's state changes. Tapping the overlay, or reaching state 5, goes through
 * the same start handler.
 */
package com.zt.player;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * 上下滑动的那种全屏播放器的控制View
 *
 */
public class VerticalFullscreenVideoView extends ListIjkVideoView {

    private View playView;

    public VerticalFullscreenVideoView(Context c) {
        super(c);
    }

    public VerticalFullscreenVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public VerticalFullscreenVideoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.vertical_video_layout;
    }

    @Override
    protected void initView() {
        super.initView();
        playView = findViewById(R.id.img_play);
        // The view is its own click listener, so every click on the overlay goes to onClick below.
        playView.setOnClickListener(this);
    }

    @Override
    protected void changeUIWithState(int state) {
        super.changeUIWithState(state);
        // Only state 4 shows the overlay, at 0.7 alpha. Every other state fades it to 0, so it
        // stays in the layout but can't be seen.
        if (state == 4) {
            playView.animate().alpha(0.7f).start();
        } else {
            playView.animate().alpha(0.0f).start();
        }

        // Reaching state 5 calls the start handler, just as tapping the overlay would.
        if (state == 5) {
            handleStartBtnClick();
        }
    }

    @Override
    public void onDestroy(boolean clearValue) {
        super.onDestroy(clearValue);
    }


    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.img_play) {
            //立即跳转播放
            handleStartBtnClick();
        } else {
            // Clicks on any other view keep the parent class's handling.
            super.onClick(v);
        }

    }

    @Override
    public int getSurfaceContainerId() {
        return R.id.vertical_surface_container;
    }
}
