/*
 * Reports ad display errors. reportError maps an error group at or below
 * MID_AD_PRE_COUNT_DOWN_BLOCK to a "player-ad-200xx" code and packs it with vvid, posId and aid
 * into an AdStatsEvent. sendStatsEvent then posts that event, with what set to 19, to the Handler
 * given by setHandler. The one shared instance holds that Handler, so setHandler has to run before
 * any report; until it does, each event is dropped. AdStatsManager feeds play failures in through
 * reportError.
 */
package com.mivaro.oneplayer.ad.stats;

import android.os.Handler;
import android.os.Message;

import com.mivaro.oneplayer.ad.common.vast.model.AdErrorEnum;
import com.mivaro.oneplayer.commonutils.control.model.AdStatsEvent;

/**
 * 广告展示类错误埋点
 * 广告请求以及播放类错误上报请参照{@link AdStatsManager}
 *
 */

public class AdOutStatsManager {

    /**
     * Target of every event message; a null value makes sendStatsEvent discard events.
     */
    private Handler handler;
    private static AdOutStatsManager instance;

    private AdOutStatsManager() {

    }

    /**
     * Builds the instance lazily on first call. The null check is repeated inside the class lock
     * so that a thread which waited on the lock returns the instance the first thread built
     * instead of making another.
     */
    public static AdOutStatsManager getInstance() {
        if (instance == null) {
            synchronized (AdOutStatsManager.class) {
                if (instance == null) {
                    instance = new AdOutStatsManager();
                }
            }
        }
        return instance;
    }

    public void setHandler(Handler handler) {
        this.handler = handler;
    }

    /**
     * 构建广告展示类错误事件
     * <p>
     * 错误事件在{@link AdErrorEnum}中有定义
     */
    public void reportError(int errorGroup, String vvid, String posId, String aid) {
        // Any group with a value above MID_AD_PRE_COUNT_DOWN_BLOCK ends here, so a display error
        // is only reported if its group sits at or below that value.
        if (errorGroup > AdErrorEnum.MID_AD_PRE_COUNT_DOWN_BLOCK.val()) {
            //非广告展示类错误事件不做上报
            return;
        }

        // A group at or below the cut-off that matches none of the branches is still sent,
        // carrying this initial value as its code; a group equal to PLAY_FAIL, for example, yields
        // player-ad-20086.
        String errorCode = "";
        if (errorGroup == AdErrorEnum.REQ_POLICY_FAIL.val()) {
            errorCode = "player-ad-20080";
        } else if (errorGroup == AdErrorEnum.REQ_VAST_FAIL.val()) {
            errorCode = "player-ad-20081";
        } else if (errorGroup == AdErrorEnum.REQ_THIRD_VAST_FAIL.val()) {
            errorCode = "player-ad-20082";
        } else if (errorGroup == AdErrorEnum.REQ_JP_FAIL.val()) {
            errorCode = "player-ad-20083";
        } else if (errorGroup == AdErrorEnum.REQ_THIRD_MONITOR_FAIL.val()) {
            errorCode = "player-ad-20084";
        } else if (errorGroup == AdErrorEnum.PARSE_VAST_FAIL.val()) {
            errorCode = "player-ad-20085";
        } else if (errorGroup == AdErrorEnum.PLAY_FAIL.val()) {
            errorCode = "player-ad-20086";
        } else if (errorGroup == AdErrorEnum.EMPTY_AD.val()) {
            errorCode = "player-ad-20087";
        } else if (errorGroup == AdErrorEnum.IMAGE_NOT_DOWNLOAD.val()) {
            errorCode = "player-ad-20088";
        } else if (errorGroup == AdErrorEnum.AD_INTERNAL_ERR.val()) {
            errorCode = "player-ad-20089";
        } else if (errorGroup == AdErrorEnum.JS_ERROR.val()) {
            errorCode = "player-ad-20090";
        } else if (errorGroup == AdErrorEnum.PLAY_START_ERROR_20.val()) {
            errorCode = "player-ad-20091";
        } else if (errorGroup == AdErrorEnum.AD_SINGLE_BLOCK.val()) {
            errorCode = "player-ad-20092";
        } else if (errorGroup == AdErrorEnum.AD_BLOCK_SKIP_ALL.val()) {
            errorCode = "player-ad-20093";
        } else if (errorGroup == AdErrorEnum.AD_TOTAL_BLOCK.val()) {
            errorCode = "player-ad-20094";
        } else if (errorGroup == AdErrorEnum.MID_AD_PRE_COUNT_DOWN_BLOCK.val()) {
            errorCode = "player-ad-20095";
        }

        AdStatsEvent event = new AdStatsEvent();
        event.setErrorCode(errorCode);
        event.setVvid(vvid);
        event.setPosId(posId);
        event.setAid(aid);
        sendStatsEvent(event);
    }

    /**
     * 发送错误事件
     */
    public void sendStatsEvent(AdStatsEvent event) {
        // A missing Handler or a null event ends the call silently: nothing is queued and no error
        // is raised.
        if (handler == null || event == null) {
            return;
        }
        Message msg = new Message();
        // 广告统计事件消息
        msg.what = 19;
        msg.obj = event;
        // The event is handled on the Handler's thread, and this method returns without waiting
        // for it.
        handler.sendMessage(msg);

    }


}
