/*
 * Adds mid-roll controls to IAdControl: showing while paused, dismissing, and marking a pending
 * seek.
 */
package com.mivaro.oneplayer.control.control.own.ad;

/**
 * Title: 中插广告管理类
 */
public interface IMidAdControl extends IAdControl {
    /**
     * 设置中插广告是否为暂停状态下出现
     */
    void setPaused(boolean isPlayerPaused);

    /**
     * 隐藏中插暂停广告，释放工作资源
     */
    void dismiss();

    void markSeekPending(boolean pending);

}
