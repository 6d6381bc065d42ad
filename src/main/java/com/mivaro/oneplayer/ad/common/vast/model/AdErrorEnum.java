/*
 * Maps each ad-level VAST error or termination reason to a fixed integer code that val() returns.
 * The codes fall into ranges: 1 to 6 for request, reporting and parse failures, 100s for playback
 * and ad failures, 200s for script, progress, heartbeat and blocking errors, 301 for a countdown
 * block, 1000s for skips, switches and closes that end an ad, and 9999 for UNDEFINED.
 */
package com.mivaro.oneplayer.ad.common.vast.model;

/**
 * VAST中的广告级错误码枚举
 */
public enum AdErrorEnum {
    /**
     * 将要播放广告时发现当前网络是计费网络，不播放广告
     */
    REQ_POLICY_FAIL(1),
    /**
     * 请求ATS返回的VAST报错
     */
    REQ_VAST_FAIL(2),
    /**
     * 调用第三方拿到的VAST解析报错
     */
    REQ_THIRD_VAST_FAIL(3),
    /**
     * JP差错上报
     */
    REQ_JP_FAIL(4),
    /**
     * 第三方监测上报
     */
    REQ_THIRD_MONITOR_FAIL(5),
    /**
     * 解析VAST失败
     */
    PARSE_VAST_FAIL(6),
    /**
     * 播放失败（获取流失败或播放错误）
     */
    PLAY_FAIL(100),
    /**
     * 空广告
     */
    EMPTY_AD(101),
    /**
     * 图片广告下载失败
     */
    IMAGE_NOT_DOWNLOAD(102),
    /**
     * 广告错误
     */
    AD_INTERNAL_ERR(103),
    /**
     * 走包赠送免广的一些条件（如 未匹配到ts却走包了）
     */
    AD_FREE_FLOW(104),
    /**
     * JS报错
     */
    JS_ERROR(200),
    /**
     * 20%前播放错误
     */
    PLAY_START_ERROR_20(201),
    /**
     * 90%后播放错误
     */
    PLAY_FINISH_ERROR_90(202),
    /**
     * 无心跳上报
     */
    NO_HEARTBEAT_ERROR(203),
    /**
     * 广告被单个屏蔽
     */
    AD_SINGLE_BLOCK(204),
    /**
     * 屏蔽并跳过所有广告
     */
    AD_BLOCK_SKIP_ALL(205),
    /**
     * 广告全屏蔽
     */
    AD_TOTAL_BLOCK(206),
    /**
     * 在当前这个广告的倒计时点(最后)屏蔽
     */
    MID_AD_PRE_COUNT_DOWN_BLOCK(301),
    /**
     * 跳过广告
     */
    SKIP_AD(1001),
    /**
     * 切换剧集
     */
    SWITCH_EPISODE(1002),
    /**
     * 切换运营商
     */
    SWITCH_CARRIER(1003),
    /**
     * 点了返回按钮
     */
    BACK_BTN_PRESSED(1004),
    /**
     * DLNA推送
     */
    DLNA_PUSH(1005),
    /**
     * 离开跳转
     */
    JUMP_LEAVE(1006),
    /**
     * 切换音轨
     */
    SWITCH_AUDIO_MODE(1007),
    /**
     * 其他用户关闭
     */
    OTHER_USER_CLOSE(1008),
    /**
     * VAST请求因时间间隔过短被忽略掉了
     * 此时要释放之前的资源
     */
    VAST_REQ_IGNORE(1009),
    /**
     * 当前广告位播放中有优先级更高的广告来，且允许关闭时，用户关闭当前广告
     */
    HIGH_PRIORITY_AD_CLOSE(1010),

    /**
     * Catch-all code that sits well outside every other range, so it cannot clash with them.
     */
    UNDEFINED(9999);

    /**
     * Set once per constant by the constructor; only val() reads it.
     */
    private int et;

    AdErrorEnum(int et) {
        this.et = et;
    }

    /**
     * Returns the assigned code, not the ordinal: PLAY_FAIL.val() is 100 while its ordinal() is 6.
     */
    public int val() {
        return et;
    }
}
