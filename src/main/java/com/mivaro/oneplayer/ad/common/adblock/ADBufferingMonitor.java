/*
 * Times buffering stalls during ad playback and fires one of three timeout callbacks through a
 * Handler, using message codes 1, 2 and 3. onBufferingStart arms timeout 1, and onBufferingEnd
 * cancels it and records the elapsed time. Timeouts 2 and 3 are armed only by their start methods,
 * and onPrepareEnd cancels timeout 3. The first message to fire removes the other pending ones. A
 * listener and a duration must be set through the matching setter before its start call, because a
 * null listener or a non-positive timeout skips arming.
 */
package com.mivaro.oneplayer.ad.common.adblock;

import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;

import com.mivaro.oneplayer.utils.log.LogUtils;

public class ADBufferingMonitor {

    private boolean buffering;
    private long bufferingStartTime;
    private long lastBufferCost;
    private long totalBufferCost;
    private long blockTimeout1;
    private long blockTimeout2;
    private long blockTimeout3;
    private OnBlockTimeoutListener listener1;
    private OnBlockTimeoutListener listener2;
    private OnBlockTimeoutListener listener3;
    /**
     * The no-argument Handler constructor binds to the Looper of the thread that builds the
     * monitor, so callbacks run on that thread and a Looper must exist there.
     */
    private Handler blockTimeoutHandler = new BlockTimeoutHandler();

    public long getBufferCost() {
        return lastBufferCost;
    }

    public void onBufferingEnd() {
        // An unmatched end is ignored, so no cost is computed from a stale start time.
        if (!buffering) {
            LogUtils.error("adlog: ADBlock Call onBufferingStart first to start monitor");
            return;
        }

        blockTimeoutHandler.removeMessages(1);
        buffering = false;
        long now = SystemClock.elapsedRealtime();
        // The cost is an elapsed-realtime difference: a start at 10000 ms and an end at 12500 ms
        // give 2500 ms, stored as the last cost and added to the running total.
        long bufCost = now - bufferingStartTime;
        lastBufferCost = bufCost;
        LogUtils.info("adlog: ADBlock buffering end, buffering cost : " + bufCost);
        totalBufferCost += bufCost;
    }

    public void onBufferingStart() {
        if (buffering) {
            LogUtils.error("adlog: ADBlock Call onBufferingEnd to stop the last buffering");
            return;
        }
        buffering = true;
        bufferingStartTime = SystemClock.elapsedRealtime();
        // Cleared so getBufferCost reads 0 while a stall is still in progress.
        lastBufferCost = 0;
        if (listener1 != null && blockTimeout1 > 0) {
            blockTimeoutHandler.sendEmptyMessageDelayed(1, blockTimeout1);
        }

        LogUtils.info("adlog: ADBlock buffering start");
    }

    public void onPrepareEnd() {
        // Cancels timeout 3, then ends the current buffering round; if no buffering is active,
        // onBufferingEnd only logs an error.
        blockTimeoutHandler.removeMessages(3);
        LogUtils.info("adlog: ADBlock prepare end");
        onBufferingEnd();
    }

    public void reset() {
        LogUtils.error("adlog: ADBlock reset ");
        blockTimeoutHandler.removeMessages(1);
        blockTimeoutHandler.removeMessages(2);
        blockTimeoutHandler.removeMessages(3);

        buffering = false;
        bufferingStartTime = 0;
        totalBufferCost = 0;

        // Only timeout 3's duration is cleared. Timeouts 1 and 2, all listeners and lastBufferCost
        // survive reset, so startBlockTimeout3 does nothing until setBlockTimeout3 is called
        // again.
        blockTimeout3 = 0;
    }

    public void startBlockTimeout3() {
        if (listener3 != null && blockTimeout3 > 0) {
            // Removing first restarts the countdown instead of queueing a second message.
            blockTimeoutHandler.removeMessages(3);
            blockTimeoutHandler.sendEmptyMessageDelayed(3, blockTimeout3);
        }
    }
    public void setBlockTimeout3(long timeout, OnBlockTimeoutListener listener3) {
        this.blockTimeout3 = timeout;
        this.listener3 = listener3;
    }

    public void setBlockTimeout1(long timeout, OnBlockTimeoutListener listener1) {
        this.blockTimeout1 = timeout;
        this.listener1 = listener1;
    }

    public void setBlockTimeout2(long timeout, OnBlockTimeoutListener listener2) {
        this.blockTimeout2 = timeout;
        this.listener2 = listener2;
    }

    public void startBlockTimeout2() {
        if (listener2 != null && blockTimeout2 > 0) {
            blockTimeoutHandler.sendEmptyMessageDelayed(2, blockTimeout2);
        }
    }

    public interface OnBlockTimeoutListener {
        void onBlockTimeout();
    }

    private class BlockTimeoutHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            // All three codes are removed before dispatch, so the first timeout to fire cancels
            // the others.
            this.removeMessages(1);
            this.removeMessages(2);
            this.removeMessages(3);

            switch (msg.what) {
                case 1:
                LogUtils.error("adlog: ADBlock blocked, cost : " + blockTimeout1);
                    listener1.onBlockTimeout();
                    break;
                case 2:
                LogUtils.error("adlog: ADBlock blocked, cost : " + blockTimeout2);
                    listener2.onBlockTimeout();
                    break;
                case 3:
                LogUtils.error("adlog: ADBlock blocked, cost : " + blockTimeout3);
                    listener3.onBlockTimeout();
                    break;
            }
        }
    }
}
