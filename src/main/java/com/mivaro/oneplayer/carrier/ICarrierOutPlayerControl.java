package com.mivaro.oneplayer.carrier;

/**
 * 暴露给外层的相关方法集合
 *
 */
public interface ICarrierOutPlayerControl {

    /**
     * 停止播放
     */
    void stop();

    /**
     * 恢复播放
     */
    void resume();

    /**
     * 切换码率
     * @param newBitStream 表示新码率
     */
    void switchBitStream(int newBitStream);
    /**
     * 是否运营商的检测变换影响到播放器流程
     * @return true 表示 需要运营商的检测流程影响到播放器； false 反之
     */
    boolean isUserConcerned();

    /**
     * 关闭运营商校验
     *
     * @return true 表示需要关闭运营商校验；false 不需要关闭运营商校验
     */
    boolean disableCarrierCheck();
}
