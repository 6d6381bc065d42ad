/*
 * Adds pre-roll controls to IAdControl: start position, presence check, scaling mode and pausing
 * the prebuffer.
 */
package com.mivaro.oneplayer.control.control.own.ad;

/**
 * Title: 广告管理类
 */
public interface IPreAdControl extends IAdControl {

    /**
     * 设置前贴开始播放的位置
     */
    void setStartPosition(int position);

    /**
     * 是否有前贴广告
     */
    boolean hasPreAd();

    void setScalingMode(int scalingMode);

    void pausePrebuffer();

}
