package com.zt.player;

import android.content.Context;
import android.util.AttributeSet;

/** The standard player: its own layout, every control on, fullscreen left to the activity. */
public class StandardIjkVideoView extends BaseIjkVideoView {

    public StandardIjkVideoView(Context context) {
        super(context);
    }

    public StandardIjkVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public StandardIjkVideoView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.ijk_video_layout;
    }

    @Override
    protected int getSurfaceContainerId() {
        return R.id.ijk_surface_container;
    }

    @Override
    protected int getSeekBarId() {
        return R.id.ijk_seekbar;
    }

    @Override
    protected int getCurrentTimeTextId() {
        return R.id.ijk_current;
    }

    @Override
    protected int getTotalTimeTextId() {
        return R.id.ijk_total;
    }

    @Override
    protected int getPlayBtnId() {
        return R.id.ijk_start;
    }

    @Override
    protected boolean isSupportHdBtn() {
        return true;
    }

    @Override
    protected boolean isSupportListBtn() {
        return true;
    }

    @Override
    protected boolean isSupportTinyWindow() {
        return true;
    }

    @Override
    protected boolean usingDefaultFullScreenWay() {
        return false;
    }

    @Override
    protected void setTitle(String title) {
        tv_title.setText(title);
    }

    @Override
    protected void setHdPopupWindowAnimation() {
    }

    @Override
    protected void showHdPopupWindow() {
        hdPopupWindow.showAsDropDown(hd);
    }
}
