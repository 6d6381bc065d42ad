/*
 * Stores the start-up timing data of one playback: per-stage durations as public longs, plus
 * timestamps of playback milestones from which interval getters derive differences. The duration
 * getters return 0 for any value below 0 or above 60000, and the interval getters return 0 unless
 * both timestamps are positive and in order. The constructor reads the elapsed-realtime clock into
 * startRealtime and resetRealtime. resetData is reached through each subclass's super.resetData()
 * chain; it reads the clock again and zeroes most other fields.
 */
package com.mivaro.oneplayer.commonutils.snstatistics.params;

import android.os.SystemClock;

public class StatsBaseCommonParams {

    //秒开结束时间
    public long sdk_playerDNSResolvedConsumign;
    /**
     * These duration fields are public and written directly by callers; only the getters filter
     * them, so reading a field itself gives the raw value even when it is negative or above 60000.
     */
    public long sdk_playerMediaSeverResponsConsuming;
    public long sdk_playerAnalyzedStreamerInfoCosuming;
    public long sdk_playerRrepareDownloadMediaDataConsuming;
    public long sdk_playerGotFirstPackageConsuming;
    public long sdk_playerGotFirstFrameConsuming;
    public long sdk_playerFirstFrameRenderConsuming;
    public long sdk_playerPrepareConsuming;
    public long playInfoAnalyzedConsuming;
    public long sdk_mrConsuming;
    public long sdk_streamingConsuming;
    //getPlayUrl-->onCompletion播放总耗时
    public long minimumBufferDataConsuming;
    public long sdk_p2pGotDataConsuming;
    public long sdk_peerPrepareCousming;
    public long sdk_peerResponsCDNConsuming;
    public long sdk_peerGotDataConsuming;
    //播放请求响应时间（ms）
    public long playResponseConsuming;

    /**
     * Left at 0 by both the constructor and resetData, so getTime_start_to_boxPlay and
     * getTime_start_to_onPrepared return 0 until a caller stores a positive value earlier than the
     * matching milestone.
     */
    public long startTime;
    //1.1	启动时间(播放器创建)
    public long startRealtime;
    //记录开始播放/ 拖拽/重新播放/故障回调的时间，用于计算心跳时间
    public long resetRealtime;
    //单次播放时长
    private long hbPlayTime;
    //广告播放时长
    private long hbAdPlayTime;

    //1.2	盒子播放器开始暂停控制时间
    public long boxPlayTime;
    //1.3	盒子播放器中载波部分时间
    public long carrierContinueTime;
    //1.4	prepare前URL组装完成
    public long urlCompleteTime;
    //1.5	贴片广告展示时间,保留
    public long adShowTime;
    //1.6	执行prepare前，确保可播放时
    public long onPreparedTime;


    //保留时间1
    public long reservedTimeOne;
    //保留时间2
    public long reservedTimeTwo;
    //保留时间3
    public long reservedTimeThree;
    //保留时间4
    public long reservedTimeFour;

    public StatsBaseCommonParams() {
        // SystemClock.elapsedRealtime() counts milliseconds since boot including deep sleep, so
        // these readings ignore wall-clock changes and can be subtracted from each other.
        startRealtime = SystemClock.elapsedRealtime();
        long infoTime = SystemClock.elapsedRealtime();
        //重置时间
        resetRealtime = SystemClock.elapsedRealtime();
        infoTime = SystemClock.elapsedRealtime();
        startTime = 0;
        boxPlayTime = 0;
        carrierContinueTime = 0;
        urlCompleteTime = 0;
        adShowTime = 0;
        onPreparedTime = 0;
        reservedTimeThree = 0;
        reservedTimeFour = 0;
        playResponseConsuming = 0;
    }

    public long getHbAdPlayTime() {
        return hbAdPlayTime;
    }

    public long getHbPlayTime() {
        return hbPlayTime;
    }

    /**
     * Every duration getter in this class uses the same window: a stored value from 0 to 60 * 1000
     * = 60000 inclusive is returned as is, anything else as 0. For example, 60000 returns 60000,
     * while 60001 and -1 both return 0.
     */
    public long getMinimumBufferDataConsuming() {
        if (minimumBufferDataConsuming < 0 || minimumBufferDataConsuming > 60 * 1000) {
            return 0;
        }
        return minimumBufferDataConsuming;
    }

    public long getPlayInfoAnalyzedConsuming() {
        if (playInfoAnalyzedConsuming < 0 || playInfoAnalyzedConsuming > 60 * 1000) {
            return 0;
        }
        return playInfoAnalyzedConsuming;
    }

    public long getPlayResponseConsuming() {
        if (playResponseConsuming < 0 || playResponseConsuming > 60 * 1000) {
            return 0;
        }
        return playResponseConsuming;
    }

    public long getSdk_mrConsuming() {
        if (sdk_mrConsuming < 0 || sdk_mrConsuming > 60 * 1000) {
            return 0;
        }
        return sdk_mrConsuming;
    }

    public long getSdk_p2pGotDataConsuming() {
        if (sdk_p2pGotDataConsuming < 0 || sdk_p2pGotDataConsuming > 60 * 1000) {
            return 0;
        }
        return sdk_p2pGotDataConsuming;
    }

    public long getSdk_peerGotDataConsuming() {
        if (sdk_peerGotDataConsuming < 0 || sdk_peerGotDataConsuming > 60 * 1000) {
            return 0;
        }
        return sdk_peerGotDataConsuming;
    }

    public long getSdk_peerPrepareCousming() {
        if (sdk_peerPrepareCousming < 0 || sdk_peerPrepareCousming > 60 * 1000) {
            return 0;
        }
        return sdk_peerPrepareCousming;
    }

    public long getSdk_peerResponsCDNConsuming() {
        if (sdk_peerResponsCDNConsuming < 0 || sdk_peerResponsCDNConsuming > 60 * 1000) {
            return 0;
        }
        return sdk_peerResponsCDNConsuming;
    }

    public long getSdk_playerAnalyzedStreamerInfoCosuming() {
        if (sdk_playerAnalyzedStreamerInfoCosuming < 0 || sdk_playerAnalyzedStreamerInfoCosuming > 60 * 1000) {
            return 0;
        }
        return sdk_playerAnalyzedStreamerInfoCosuming;
    }

    public long getSdk_playerDNSResolvedConsumign() {
        if (sdk_playerDNSResolvedConsumign < 0 || sdk_playerDNSResolvedConsumign > 60 * 1000) {
            return 0;
        }
        return sdk_playerDNSResolvedConsumign;
    }

    public long getSdk_playerFirstFrameRenderConsuming() {
        if (sdk_playerFirstFrameRenderConsuming < 0 || sdk_playerFirstFrameRenderConsuming > 60 * 1000) {
            return 0;
        }
        return sdk_playerFirstFrameRenderConsuming;
    }

    public long getSdk_playerGotFirstFrameConsuming() {
        if (sdk_playerGotFirstFrameConsuming < 0 || sdk_playerGotFirstFrameConsuming > 60 * 1000) {
            return 0;
        }
        return sdk_playerGotFirstFrameConsuming;
    }

    public long getSdk_playerGotFirstPackageConsuming() {
        if (sdk_playerGotFirstPackageConsuming < 0 || sdk_playerGotFirstPackageConsuming > 60 * 1000) {
            return 0;
        }
        return sdk_playerGotFirstPackageConsuming;
    }

    public long getSdk_playerMediaSeverResponsConsuming() {
        if (sdk_playerMediaSeverResponsConsuming < 0 || sdk_playerMediaSeverResponsConsuming > 60 * 1000) {
            return 0;
        }
        return sdk_playerMediaSeverResponsConsuming;
    }

    public long getSdk_playerPrepareConsuming() {
        if (sdk_playerPrepareConsuming < 0 || sdk_playerPrepareConsuming > 60 * 1000) {
            return 0;
        }
        return sdk_playerPrepareConsuming;
    }

    public long getSdk_playerRrepareDownloadMediaDataConsuming() {
        if (sdk_playerRrepareDownloadMediaDataConsuming < 0 || sdk_playerRrepareDownloadMediaDataConsuming > 60 * 1000) {
            return 0;
        }
        return sdk_playerRrepareDownloadMediaDataConsuming;
    }

    public long getSdk_streamingConsuming() {
        if (sdk_streamingConsuming < 0 || sdk_streamingConsuming > 60 * 1000) {
            return 0;
        }
        return sdk_streamingConsuming;
    }

    //2.1	盒子播放器开始暂停-载波部分
    public long getTime_boxPlay_to_carrierContinue() {
        // Each interval getter needs all three checks: a zero timestamp means the milestone was
        // never recorded, and equal or reversed times would give 0 or a negative span. Example:
        // boxPlayTime 1000 and carrierContinueTime 1450 give 450; carrierContinueTime 0 gives 0.
        if (boxPlayTime > 0 && carrierContinueTime > 0 && carrierContinueTime > boxPlayTime) {
            return carrierContinueTime - boxPlayTime;
        }
        return 0;
    }

    //2.2   盒子播放器开始暂停-prepare前URL组装完成
    public long getTime_boxPlay_to_urlParams_Complete() {
        if (boxPlayTime > 0 && urlCompleteTime > 0 && urlCompleteTime > boxPlayTime) {
            return urlCompleteTime - boxPlayTime;
        }
        return 0;
    }

    //2.3   启动- 新盒子播放器开始暂停
    public long getTime_start_to_boxPlay() {
        if (startTime > 0 && boxPlayTime > 0 && boxPlayTime > startTime) {
            return boxPlayTime - startTime;
        }
        return 0;
    }

    /**
     * Same rule as the other interval getters, measured from startTime, so it reads 0 whenever
     * startTime is still 0.
     */
    public long getTime_start_to_onPrepared() {
        if (startTime > 0 && onPreparedTime > 0 && onPreparedTime > startTime) {
            return onPreparedTime - startTime;
        }
        return 0;
    }

    //2.5	prepare前URL组装完成-贴片广告展示时间，保留
    public long getTime_urlComplete_to_adShow() {
        if (urlCompleteTime > 0 && adShowTime > 0 && adShowTime > urlCompleteTime) {
            return adShowTime - urlCompleteTime;
        }
        return 0;
    }

    //2.6	prepare前URL组装完成-确保可播放时
    public long getTime_urlComplete_to_onPrepared() {
        if (urlCompleteTime > 0 && onPreparedTime > 0 && onPreparedTime > urlCompleteTime) {
            return onPreparedTime - urlCompleteTime;
        }
        return 0;
    }

    /**
     * Package-private here; each subclass overrides it and calls super first, so this class's
     * fields are cleared before theirs. startRealtime and resetRealtime get a fresh clock reading,
     * startTime ends at 0, and the duration and milestone fields are zeroed. hbAdPlayTime,
     * reservedTimeOne and reservedTimeTwo are not touched and keep their values.
     */
    void resetData() {
        startRealtime = SystemClock.elapsedRealtime();
        startTime = SystemClock.elapsedRealtime();
        resetRealtime = SystemClock.elapsedRealtime();
        startTime = SystemClock.elapsedRealtime();
        hbPlayTime = 0;
        startTime = 0;
        playResponseConsuming = 0;
        playInfoAnalyzedConsuming = 0;
        sdk_mrConsuming = 0;
        sdk_streamingConsuming = 0;
        sdk_playerPrepareConsuming = 0;
        sdk_playerDNSResolvedConsumign = 0;
        sdk_playerMediaSeverResponsConsuming = 0;
        sdk_playerAnalyzedStreamerInfoCosuming = 0;
        sdk_playerRrepareDownloadMediaDataConsuming = 0;
        sdk_playerGotFirstPackageConsuming = 0;
        sdk_playerGotFirstFrameConsuming = 0;
        sdk_playerFirstFrameRenderConsuming = 0;
        minimumBufferDataConsuming = 0;
        sdk_p2pGotDataConsuming = 0;
        sdk_peerPrepareCousming = 0;
        sdk_peerResponsCDNConsuming = 0;
        sdk_peerGotDataConsuming = 0;
        boxPlayTime = 0;
        carrierContinueTime = 0;
        urlCompleteTime = 0;
        adShowTime = 0;
        onPreparedTime = 0;
        reservedTimeThree = 0;
        reservedTimeFour = 0;
    }

    /**
     * Inputs above 300000 are replaced with 75000; 300000 and below, negatives included, are
     * stored unchanged. Example: 300001 becomes 75000, 120000 stays 120000. resetData does not
     * clear this field.
     */
    public void setHbAdPlayTime(long hbAdPlayTime) {
        if (hbAdPlayTime > 300000L) {
            this.hbAdPlayTime = 75000L;
        } else {
            this.hbAdPlayTime = hbAdPlayTime;
        }
    }

    /**
     * No cap is applied here, unlike setHbAdPlayTime, so any value is stored; resetData sets it
     * back to 0.
     */
    public void setHbPlayTime(long hbPlayTime) {
        this.hbPlayTime = hbPlayTime;
    }
}
