/*
 * Two int constant sets, each next to a source-retention annotation with no members: countdown
 * kinds 0 and 1, and ad types 0 to 4, where 0 is the initial default.
 */
package com.mivaro.oneplayer.commonutils.control.model;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class ControlConstants {

    //倒计时类型
    @Retention(RetentionPolicy.SOURCE)
    public @interface CountDownTypeEnum {
    }
    public static final int AD_COUNT_DOWN = 0;//片头片尾倒计时
    public static final int MID_AD_COUNT_DOWN = 1;//插片倒计时

    @Retention(RetentionPolicy.SOURCE)
    public @interface AdType{}

    public static final int DEFAULT_AD_TYPE = 0;//初始化广告默认类型
    public static final int PRE_AD_TYPE = 1;//片头广告
    public static final int MID_AD_TYPE = 2;//播放中插片广告
    public static final int PAUSE_AD_TYPE= 3;//暂停广告
    public static final int END_AD_TYPE = 4;//片尾广告
}
