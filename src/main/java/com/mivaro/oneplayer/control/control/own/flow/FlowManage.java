/*
 * Tracks which playback stage the player is in, as a chain of flow objects held in a FlowTuple,
 * plus plain player flags such as ad playing, buffering, prepared, looping, speed and position.
 * Each transition method builds a new flow and passes it to switchFlow, which stages it as next
 * and at once promotes it, moving the old current flow into the previous slot. Ad readiness and
 * play-string state live on the current flow object, so they go away when the flow changes. The
 * mark and is methods act only on the flow types that carry those flags.
 */
package com.mivaro.oneplayer.control.control.own.flow;

import com.mivaro.oneplayer.control.control.own.flow.bean.BaseFlow;
import com.mivaro.oneplayer.control.control.own.flow.bean.CompleteFlow;
import com.mivaro.oneplayer.control.control.own.flow.bean.DestroyFlow;
import com.mivaro.oneplayer.control.control.own.flow.bean.InitializeFlow;
import com.mivaro.oneplayer.control.control.own.flow.bean.ParallelPreStartFlow;
import com.mivaro.oneplayer.control.control.own.flow.bean.PauseFlow;
import com.mivaro.oneplayer.control.control.own.flow.bean.PlayEndAdFlow;
import com.mivaro.oneplayer.control.control.own.flow.bean.PlayMainVideoFlow;
import com.mivaro.oneplayer.control.control.own.flow.bean.PlayMidAdFlow;
import com.mivaro.oneplayer.control.control.own.flow.bean.PlayPreAdFlow;
import com.mivaro.oneplayer.control.control.own.flow.bean.PreStartFlow;
import com.mivaro.oneplayer.control.control.own.flow.bean.SeekFlow;
import com.mivaro.oneplayer.control.control.own.flow.bean.StopFlow;
import com.mivaro.oneplayer.control.control.own.flow.bean.SwitchFtFlow;
import com.mivaro.oneplayer.utils.log.LogUtils;

/**
 * 状态流管理
 *
 */
public class FlowManage {

    /**
     * Holds the previous, current and staged next flow; it is created in the constructor and not
     * replaced anywhere in this class, though every reader still checks it for null.
     */
    private FlowTuple tuple;
    private boolean adPlaying;  //是否正在播放广告
    private boolean buffering;   //是否正在缓冲
    private boolean looping = false; //是否循环播放
    /**
     * Kept apart from speed below; neither setter changes the other, and no value is
     * range-checked.
     */
    private float defaultSpeed = 1;  //默认倍速

    private float position; //播放器当前播放的位置
    private float speed = 1;  //播放器当前使用的倍速
    private boolean prepared; //播放器状态是否已准备
    /**
     * Set by markPreStartDone and cleared only by preStart; stop() reads it before switching.
     */
    private boolean preStartDone;  //onPreStartDone回调是否已返回
    private boolean fullScreen;   //是否是全屏模式

    /**
     * 初始化，并记录当前状态
     */
    public FlowManage() {
        // Starts in an InitializeFlow with empty previous and next slots, so isInitialize stays
        // true until the first accepted transition.
        tuple = new FlowTuple();
        tuple.setCurrentFlow(new InitializeFlow());
    }

    public void printFlow() {
        if (tuple != null) {
            LogUtils.error("control printFlow() " + tuple);
        }
    }

    public float getDefaultSpeed() {
        return defaultSpeed;
    }

    public void setDefaultSpeed(float defaultSpeed) {
        this.defaultSpeed = defaultSpeed;
    }

    public float getSpeed() {
        return speed;
    }

    public void setSpeed(float speed) {
        this.speed = speed;
    }

    public float getPosition() {
        return position;
    }

    public void setPosition(float position) {
        this.position = position;
    }

    public boolean isInitialize() {
        return getCurrentFlow() instanceof InitializeFlow;
    }

    /**
     * Promotes the staged flow: current moves to previous, the staged flow becomes current, then
     * the stage is cleared. With nothing staged it returns without logging, which is how a switch
     * refused by setNextFlow becomes a no-op. Example: from the initial state, preStart(true)
     * leaves previous=InitializeFlow, current=ParallelPreStartFlow, next=null.
     */
    public void goNextFlow() {
        if (tuple != null) {
            if (tuple.getNextFlow() == null) {
                return;
            }

            BaseFlow nextFlow = tuple.getNextFlow();
            BaseFlow currentFlow = tuple.getCurrentFlow();
            tuple.setCurrentFlow(nextFlow);
            tuple.setPreFlow(currentFlow);
            // Clearing the slot stops a later call from promoting the same flow again.
            tuple.setNextFlow(null);
            LogUtils.error("control goNextFlow() \n" );
            LogUtils.error(tuple.toString() + "\n");
        }
    }

    public void markPreStartDone() {
        preStartDone = true;
    }

    /**
     * Only a current PlayPreAdFlow is marked; in any other flow the call is dropped, and each new
     * PlayPreAdFlow starts unfinished.
     */
    public void markPreAdFinished() {
        if (getCurrentFlow() instanceof PlayPreAdFlow) {
            ((PlayPreAdFlow) getCurrentFlow()).setAdFinish(true);
        }
    }

    public boolean isPreStartDone() {
        return preStartDone;
    }

    /**
     * True only while the current flow is a SwitchFtFlow built with ftType 1; isSwitchFt runs
     * before the cast, so the cast never meets another class.
     */
    public boolean isSwitchFtOne() {
        return getCurrentFlow() != null && isSwitchFt() && ((SwitchFtFlow) getCurrentFlow()).getFtType() == 1;
    }

    /**
     * Records ad readiness on whichever of the three ad-aware flows is current; the flag belongs
     * to that flow object, so it is lost on the next switch unless stop() copies it forward.
     */
    public void markAdOk() {
        BaseFlow currentFlow = getCurrentFlow();
        if (currentFlow == null) {
            return;
        }

        if (currentFlow instanceof ParallelPreStartFlow) {
            ((ParallelPreStartFlow) currentFlow).setAdOk(true);
        } else if (currentFlow instanceof StopFlow) {
            ((StopFlow) currentFlow).setAdFinish(true);
        } else if (currentFlow instanceof PauseFlow) {
            ((PauseFlow) currentFlow).setAdOk(true);
        }
    }

    /**
     * Reads the flag markAdOk sets, for the same three flow types; any other current flow, or
     * none, gives false.
     */
    public boolean isAdReady() {
        BaseFlow currentFlow = getCurrentFlow();
        if (currentFlow instanceof StopFlow) {
            return ((StopFlow) currentFlow).isAdFinish();
        } else if (currentFlow instanceof ParallelPreStartFlow) {
            return ((ParallelPreStartFlow) currentFlow).isAdOk();
        } else if (currentFlow instanceof PauseFlow) {
            return ((PauseFlow) currentFlow).isAdOk();
        }
        return false;
    }

    public void markPlayStrReceived() {
        BaseFlow currentFlow = getCurrentFlow();
        if (currentFlow == null) {
            return;
        }

        if (currentFlow instanceof ParallelPreStartFlow) {
            ((ParallelPreStartFlow) currentFlow).setGotPlayStr(true);
        } else if (currentFlow instanceof PlayPreAdFlow) {
            ((PlayPreAdFlow) currentFlow).setGotPlayStr(true);
        }
    }

    public boolean isPlayStrReady() {
        BaseFlow currentFlow = getCurrentFlow();
        if (currentFlow == null) {
            return false;
        }

        // Defaults to true, so flows that do not track the play string, such as PlayMainVideoFlow,
        // count as ready; only a missing current flow gives false.
        boolean ready = true;
        if (currentFlow instanceof ParallelPreStartFlow) {
            ready = ((ParallelPreStartFlow) currentFlow).isGotPlayStr();
        } else if (currentFlow instanceof PlayPreAdFlow) {
            ready = ((PlayPreAdFlow) currentFlow).isGotPlayStr();
        }

        return ready;
    }

    public boolean isAdPlaying() {
        return adPlaying;
    }

    public void setAdPlaying(boolean adPlaying) {
        this.adPlaying = adPlaying;
    }

    public boolean isBuffering() {
        return buffering;
    }

    public void setBuffering(boolean buffering) {
        this.buffering = buffering;
    }

    public void setFullScreen(boolean fullScreen) {
        this.fullScreen = fullScreen;
    }

    public boolean isFullScreen() {
        return fullScreen;
    }

    public boolean isPrepared() {
        return prepared;
    }

    public boolean isLooping() {
        return looping;
    }

    public void setLooping(boolean looping) {
        this.looping = looping;
    }

    public void setPrepared(boolean prepared) {
        this.prepared = prepared;
    }

    public boolean isMainVideoPreparing() {
        BaseFlow currentFlow = getCurrentFlow();
        if (currentFlow == null) {
            return false;
        }

        // Same defaulting as isPlayStrReady: true for any flow without the flag, false only when
        // there is no current flow.
        boolean preparing = true;
        if (currentFlow instanceof ParallelPreStartFlow) {
            preparing = ((ParallelPreStartFlow) currentFlow).isMainVideoPreparing();
        } else if (currentFlow instanceof PlayPreAdFlow) {
            preparing = ((PlayPreAdFlow) currentFlow).isMainVideoPreparing();
        }

        return preparing;
    }

    /**
     * Writes only to a current ParallelPreStartFlow or PlayPreAdFlow; for other flows the value is
     * dropped.
     */
    public void setMainVideoPreparing(boolean mainVideoPreparing) {
        BaseFlow currentFlow = getCurrentFlow();
        if (currentFlow instanceof ParallelPreStartFlow) {
            ((ParallelPreStartFlow) currentFlow).setMainVideoPreparing(mainVideoPreparing);
        } else if (currentFlow instanceof PlayPreAdFlow) {
            ((PlayPreAdFlow) currentFlow).setMainVideoPreparing(mainVideoPreparing);
        }
    }

    /**
     * Stages the flow without promoting it, so it becomes current only on a later goNextFlow call;
     * if a PlayPreAdFlow is already current, nothing is staged.
     */
    public void setNextPlayPreAd() {
        setNextFlow(new PlayPreAdFlow());
    }
    //结束状态流
    public boolean isStop() {
        return getCurrentFlow() instanceof StopFlow;
    }

    /**
     * True for a current StopFlow of any stop type other than 4.
     */
    public boolean isStopNotEnded() {
        return isStop() && !isStopEnded();
    }

    public boolean isStopEnded() {
        return getCurrentFlow() != null && isStop() && ((StopFlow) getCurrentFlow()).getStopType() == 4;
    }

    public boolean isDestroy() {
        return getCurrentFlow() instanceof DestroyFlow;
    }

    public boolean isPlayMainVideo() {
        return getCurrentFlow() instanceof PlayMainVideoFlow;
    }

    public boolean isPause() {
        return getCurrentFlow() instanceof PauseFlow;
    }

    public boolean isSwitchFt() {
        return getCurrentFlow() instanceof SwitchFtFlow;
    }

    /**
     * Same type-4 test as isStopEnded, applied to the previous flow.
     */
    public boolean isPreStopEnded() {
        return getPreFlow() instanceof StopFlow && ((StopFlow) getPreFlow()).getStopType() == 4;
    }

    public boolean isPrePlayPreAd() {
        return getPreFlow() instanceof PlayPreAdFlow;
    }

    public boolean isPrePlayMidAd() {
        return getPreFlow() instanceof PlayMidAdFlow;
    }

    public boolean isPrePlayEndAd() {
        return getPreFlow() instanceof PlayEndAdFlow;
    }

    public boolean isPreStop() {
        return getPreFlow() instanceof StopFlow;
    }

    /**
     * Checks the current flow, not the previous one: true while a PlayPreAdFlow is current and
     * markPreAdFinished has not reached it.
     */
    public boolean isPreAdUnfinished() {
        return (getCurrentFlow() instanceof PlayPreAdFlow) && !((PlayPreAdFlow) getCurrentFlow()).isAdFinish();
    }

    /**
     * instanceof also matches ParallelPreStartFlow, because it extends PreStartFlow.
     */
    public boolean isPrePreStart() {
        return getPreFlow() instanceof PreStartFlow;
    }

    /**
     * Passes the stored previous instance itself, so its flags come back as they were, and two
     * calls in a row swap the same two flows back and forth. Nothing happens if the previous flow
     * has the same class as the current one.
     */
    public void switchToPreFlow() {
        if (tuple != null && tuple.getPreFlow() != null) {
            switchFlow(tuple.getPreFlow());
        }
    }

    public void playPreAd() {
        switchFlow(new PlayPreAdFlow());
    }

    public void playMainVideo() {
        switchFlow(new PlayMainVideoFlow());
    }

    public void playMidAd() {
        switchFlow(new PlayMidAdFlow());
    }

    public void playEndAd() {
        switchFlow(new PlayEndAdFlow());
    }

    public void completeFlow() {
        switchFlow(new CompleteFlow());
    }

    public void destroyFlow() {
        switchFlow(new DestroyFlow());
    }

    public void pauseFlow() {
        switchFlow(new PauseFlow());
    }

    /**
     * Both values are read from the current flow before switching, so ad readiness from a
     * ParallelPreStartFlow, PauseFlow or earlier StopFlow carries into the new StopFlow. If a
     * StopFlow with the same stop type is already current, the new one is discarded and the old
     * one stays.
     */
    public void stop(int stopType) {
        StopFlow flow = new StopFlow(stopType);
        flow.setPreStartDone(isPreStartDone());
        flow.setAdFinish(isAdReady());
        switchFlow(flow);
    }

    /**
     * The four flags are reset even when the switch is refused because a flow of the same class is
     * current; then the old flow object, with its earlier ad and play-string flags, stays current.
     */
    public void preStart(boolean canDoParallelPreStart) {
        buffering = false;
        prepared = false;
        adPlaying = false;
        preStartDone = false;

        // isSameClass compares exact classes, so moving between PreStartFlow and
        // ParallelPreStartFlow is a real switch although one extends the other.
        if (canDoParallelPreStart) {
            switchFlow(new ParallelPreStartFlow());
        } else {
            switchFlow(new PreStartFlow());
        }
    }

    /**
     * A seek while a SeekFlow is current is refused, so the first seekType stays: seek(1) then
     * seek(2) leaves type 1, and only resumeMainAfterSeekOne acts.
     */
    public void seek(int seekType) {
        SeekFlow seekFlow = new SeekFlow(seekType);
        switchFlow(seekFlow);
    }

    /**
     * Likewise refused while a SwitchFtFlow is current, which keeps the first ftType, lastFt and
     * newFt.
     */
    public void switchFt(int ftType, int lastFt, int newFt) {
        SwitchFtFlow switchFtFlow = new SwitchFtFlow(ftType);
        switchFtFlow.setLastFt(lastFt);
        switchFtFlow.setNewFt(newFt);
        switchFlow(switchFtFlow);
    }

    /**
     * seek类型为2时，切换到正片
     */
    public void resumeMainAfterSeek() {
        BaseFlow currentFlow = getCurrentFlow();
        // Any other current flow, or a seek of the other type, leaves the flow unchanged.
        if (currentFlow instanceof SeekFlow && ((SeekFlow) currentFlow).getSeekType() == 2) {
            switchFlow(new PlayMainVideoFlow());
        }
    }
    /**
     * seek类型为1时，切换到正片
     */
    public void resumeMainAfterSeekOne() {
        BaseFlow currentFlow = getCurrentFlow();
        if (currentFlow instanceof SeekFlow && ((SeekFlow) currentFlow).getSeekType() == 1) {
            switchFlow(new PlayMainVideoFlow());
        }
    }

    /**
     * 切换状态流
     *
     * @param nextFlow
     */
    private void switchFlow(BaseFlow nextFlow) {
        // Stage, then promote; if setNextFlow refuses the flow, the next slot keeps what it held,
        // normally null, and goNextFlow has nothing new to promote.
        setNextFlow(nextFlow);
        goNextFlow();
    }

    private void setNextFlow(BaseFlow nextFlow) {
        LogUtils.error("control setNextFlow() " + nextFlow);
        if (tuple != null) {
            // Refuses a flow of the exact class of the current one, except a StopFlow with a
            // different stop type; with no current flow, any flow is accepted.
            if (!isSameClass(tuple.getCurrentFlow(), nextFlow) || isStopTypeChanged(nextFlow)) {
                tuple.setNextFlow(nextFlow);
            }
        }
    }

    private BaseFlow getPreFlow() {
        return tuple == null ? null : tuple.getPreFlow();
    }

    private BaseFlow getCurrentFlow() {
        return tuple == null ? null : tuple.getCurrentFlow();
    }

    /**
     * Exact runtime class equality rather than instanceof; false if either side is null.
     */
    private boolean isSameClass(Object obj1, Object obj2) {
        return obj1 != null && obj2 != null && obj1.getClass() == obj2.getClass();
    }

    /**
     * True only when both are StopFlow with different stop types, for example current type 4 and
     * new type 2.
     */
    private boolean isStopTypeChanged(BaseFlow nextFlow) {
        return tuple.getCurrentFlow() instanceof StopFlow && nextFlow instanceof StopFlow
                && ((StopFlow) tuple.getCurrentFlow()).getStopType() != ((StopFlow) nextFlow).getStopType();
    }
}
