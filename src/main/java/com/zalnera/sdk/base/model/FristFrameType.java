/*
 * Int codes marking a first frame as from an ad or the main video.
 */
package com.zalnera.sdk.base.model;

public class FristFrameType {

    //首帧返回类型广告
    public static final int AD = 1;

    //首帧返回类型正片类型
    public static final int VIDEO = 2;
}
