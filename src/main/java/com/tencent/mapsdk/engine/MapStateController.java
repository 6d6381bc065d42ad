/*
 * Wraps another Overlay: zoom and rotation go straight to the delegate, while the enabled,
 * clickable, moving and busy flags are kept here. Changing moving or busy stores the new value
 * first and then sends a message with no payload (what 1 for moving, what 0 for busy) to a
 * ControlHandler built around this object. The handler therefore has to read the new flag from
 * this instance.
 */
package com.tencent.mapsdk.engine;

import android.os.Handler;

/**
 * 地图状态控制器
 */
final class MapStateController implements Overlay {
    // 其他
    boolean moving;
    boolean busy;
    // 机能
    private boolean enabled;
    private boolean clickable;
    private Handler handler;
    Overlay delegate;

    /**
     * 构造方法
     *
     * @param delegate 代理对象
     */
    protected MapStateController(Overlay delegate) {
        super();
        this.enabled = true;
        this.clickable = true;
        this.moving = false;
        // Busy starts true, so the controller counts as busy until setBusy(false) is called.
        this.busy = true;
        this.handler = new ControlHandler(this);
        this.delegate = delegate;
    }

    /**
     * 设置地图级别
     */
    @Override
    public final void setZoom(int level) {
        this.delegate.setZoom(level);
    }

    /**
     * 设置移动中
     */
    @Override
    public final void setMoving(boolean moving) {
        this.moving = moving;
        this.handler.obtainMessage(1).sendToTarget();
    }

    /**
     * 设置旋转
     */
    @Override
    public final void setRotation(int rotation) {
        this.delegate.setRotation(rotation);
    }

    /**
     * 设置忙碌状态
     */
    @Override
    public final void setBusy(boolean busy) {
        this.busy = busy;
        this.handler.obtainMessage(0).sendToTarget();
    }

    /**
     * 设置是否允许
     *
     * @param enabled 允许
     */
    @Override
    public final void setEnabled(boolean enabled) {
        // Unlike setMoving and setBusy, changing enabled or clickable sends no message.
        this.enabled = enabled;
    }

    /**
     * 是否移动中
     */
    @Override
    public final boolean isMoving() {
        return this.moving;
    }

    /**
     * 是否可以点击
     *
     * @param clickable 可以点击
     */
    @Override
    public final void setClickable(boolean clickable) {
        this.clickable = clickable;
    }

    /**
     * 是否允许
     */
    @Override
    public final boolean isEnabled() {
        return this.enabled;
    }

    /**
     * 是否可以点击
     */
    @Override
    public final boolean isClickable() {
        return this.clickable;
    }

    @Override
    public final ScreenPoint getCenter() {
        return this.delegate.getCenter();
    }

    @Override
    public final int getZoomLevel() {
        return this.delegate.getZoomLevel();
    }

    @Override
    public final int getMinZoomLevel() {
        return this.delegate.getMinZoomLevel();
    }

    @Override
    public final int getMaxZoomLevel() {
        return this.delegate.getMaxZoomLevel();
    }

    @Override
    public final void moveCamera(ScreenPoint screenPoint) {
        this.delegate.moveCamera(screenPoint);
    }

    @Override
    public final void setSize(int width, int height) {
        this.delegate.setSize(width, height);
    }
}
