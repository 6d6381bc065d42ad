/*
 * Groups player constants into nested holder classes and annotations with source retention. Those
 * annotations are dropped at compile time, so they only mark which int values a parameter or field
 * is meant to take.
 */
package com.mivaro.oneplayer.commonutils.constant;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 播放器常量
 */
public class PlayerConstant {


    /**
     * 播放器状态
     */
    public static final class PlayState {
    }

    /**
     * 播放器的type
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface PlaySource{}

    /**
     * 播放器默认设置Options
     */
    public static final class PlayerOptions {
    }

    /**
     * 播放码率
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface QUALITY{}

    /**
     * 播放缩放模式
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface FITTYPE{}
    /**
     * Holder class, not an annotation, so anything declared here stays available at runtime,
     * unlike the FITTYPE marker just above.
     */
    public static final class ScreenFitType {
    }

    /**
     * 播放器状态
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface STATUS{
    }
}
