/*
 * An abstract ad container view whose lifecycle is a state machine held in adStatus, with
 * targetStatus recording whether the caller wants it playing or paused. Each transition method
 * takes statusLock, checks the current state, then either moves to the next state and returns
 * true, or logs and returns false. The normal order is init (IDLE to INITED), loadAd (to
 * REQUESTING), prepareFirstMaterial (to REQUESTED), prepare (to PREPAREING), show (PREPARED to
 * PLAYING), then pause and start, stop (to STOP) and reset (back to IDLE). Subclasses supply
 * setProgress and playAd, and setStatus lets them write any state directly.
 */
package com.mivaro.oneplayer.ad.layout;

import android.content.Context;
import android.graphics.PointF;
import android.os.Handler;
import android.view.MotionEvent;
import android.widget.RelativeLayout;

import com.mivaro.oneplayer.ad.IOutInfoProvider;
import com.mivaro.oneplayer.ad.IOutPlayerController;
import com.mivaro.oneplayer.ad.common.AdParam;
import com.mivaro.oneplayer.ad.common.vast.model.AdStatusEnums;
import com.mivaro.oneplayer.utils.log.LogUtils;

import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

public abstract class BaseAdView extends RelativeLayout {

    /**
     * Current lifecycle state; it starts at IDLE and reset returns it there.
     */
    protected AdStatusEnums adStatus = AdStatusEnums.IDLE;//广告容器状态
    /**
     * The state the container should end up in; pause and start set it even when adStatus cannot
     * change yet, and reset restores PLAYING.
     */
    protected AdStatusEnums targetStatus = AdStatusEnums.PLAYING;//广告容器目标状态
    protected AdParam adParam;//播放参数
    protected Context context;//上下文
    protected Handler handler;//广告事件handler
    /**
     * Guards every check-then-change of adStatus and targetStatus, so two transitions cannot both
     * pass the same state check.
     */
    protected Lock statusLock = new ReentrantLock();//状态锁

    protected IOutPlayerController playerController;//播放器控制对象

    protected IOutInfoProvider infoProvider;
    /**
     * Both points stay null until the first touch, then are overwritten on each later down or up
     * event.
     */
    protected PointF downPoint;//记录容器按下点
    protected PointF upPoint;//容器抬起点
    /**
     * Goes up on each successful loadAd; reset does not clear it, so it counts loads across reuses
     * of the view.
     */
    protected int loadCount = 0;//加载次数
    /**
     * Copied from adParam.extraFlag in init; it decides which call to prepareFirstMaterial returns
     * true.
     */
    protected boolean preLoad = false;

    public BaseAdView(Context context) {
        super(context);
        this.context = context;
    }

    /**
     * 加载广告
     */
    protected boolean loadAd() {
        //加载广告必须是在初始化后
        statusLock.lock();
        // A load is accepted only right after init. A second call finds REQUESTING and returns
        // false, so loadCount rises at most once per init.
        try {
            if (adStatus == AdStatusEnums.INITED) {
                adStatus = AdStatusEnums.REQUESTING;
                loadCount++;
                return true;
            } else {
                LogUtils.error("adlog: can not load ad module for wrong status stage - " + adStatus.name());
            }
        } finally {
            statusLock.unlock();
        }
        return false;
    }

    /**
     * 暂停
     */
    protected boolean pause() {
        //是在播放中才能暂停
        statusLock.lock();
        try {
            if (adStatus == AdStatusEnums.PLAYING) {
                adStatus = AdStatusEnums.PAUSE;
                targetStatus = AdStatusEnums.PAUSE;
                return true;
            } else if (adStatus == AdStatusEnums.IDLE || adStatus == AdStatusEnums.STOP || adStatus == AdStatusEnums.ERROR || adStatus == AdStatusEnums.PAUSE) {
                LogUtils.error("adlog: can not pause ad module for wrong status stage - " + adStatus.name());
            } else {
                //其他状态也是可以支持的，不一定是播放状态下才能暂停
                targetStatus = AdStatusEnums.PAUSE;
                // In the remaining states, such as REQUESTING or PREPAREING, adStatus is left
                // alone and only targetStatus records the pause. The caller still gets true.
                return true;
            }
        } finally {
            statusLock.unlock();
        }

        return false;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {

        // Raw getAction is compared, so only the primary pointer's down and up are recorded.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            if (null == downPoint) {
                downPoint = new PointF();
            }
            downPoint.set(ev.getX(), ev.getY());
        }

        if (ev.getAction() == MotionEvent.ACTION_UP) {
            if (null == upPoint) {
                upPoint = new PointF();
            }
            upPoint.set(ev.getX(), ev.getY());
        }
        // Points are recorded before normal dispatch, so child views still receive every event.
        return super.dispatchTouchEvent(ev);
    }

    /**
     * 准备加载广告资源
     */
    protected boolean prepare() {
        //刚加载完广告资源项,播完了广告
        boolean pre = true;
        statusLock.lock();
        try {
            // Preparing is allowed after a request, or after a previous ad finished or failed, so
            // the same container can prepare its next ad.
            if (adStatus == AdStatusEnums.REQUESTED || adStatus == AdStatusEnums.ADFINISH || adStatus == AdStatusEnums.ADERROR) {
                adStatus = AdStatusEnums.PREPAREING;
            } else {
                pre = false;
                LogUtils.error("adlog: can not prepare ad module for wrong status stage - " + adStatus.name());
            }
        } finally {
            statusLock.unlock();
        }

        return pre;
    }


    /**
     * 获取素材
     */
    protected boolean prepareFirstMaterial() {
        statusLock.lock();
        try {
            //请求广告或者已请求到广告
            if (adStatus == AdStatusEnums.REQUESTING) {
                LogUtils.error("adlog: prepare first material adStatus: " + adStatus);
                adStatus = AdStatusEnums.REQUESTED;
                if (!preLoad) {
                    return true;
                }
                LogUtils.error("adlog: prepare first material return false  isPreLoad " + preLoad +" adStatus: " +adStatus);
            } else if (adStatus == AdStatusEnums.REQUESTED && preLoad) {
                LogUtils.error("adlog: prepare first material return true isPreLoad: "+preLoad + " adStatus: " +adStatus);
                return true;
            } else {
                LogUtils.error("adlog: can not prepare ad module for wrong status stage - " + adStatus.name());
            }
            return false;
        } finally {
            statusLock.unlock();
        }
    }

    /**
     * 重置广告模块
     */
    protected boolean reset() {
        //在停止或者异常下才能进行回收资源
        statusLock.lock();
        try {
            // Only a stopped or failed container can be reset. infoProvider, preLoad and loadCount
            // are kept, while the other init arguments are dropped.
            if (adStatus == AdStatusEnums.STOP || adStatus == AdStatusEnums.ERROR) {
                adStatus = AdStatusEnums.IDLE;
                targetStatus = AdStatusEnums.PLAYING;
                adParam = null;
                handler = null;
                playerController = null;
                return true;
            } else {
                LogUtils.error("adlog: can not reset ad module for wrong status stage - " + adStatus.name());
            }
            return false;
        } finally {
            statusLock.unlock();
        }
    }

    public AdStatusEnums getAdStatus() {
        return adStatus;
    }

    /**
     * Returns null before init and after reset, because adParam is null then.
     */
    public String getPositionId() {
        if (null != adParam) {
            return adParam.getAdId();
        }
        return null;
    }

    /**
     * 重新播放
     */
    protected boolean start(boolean needSeek) {
        //播放要在暂停后才能开始
        statusLock.lock();
        try {
            // This mirrors pause: PAUSE goes back to PLAYING. The states listed next are refused,
            // and any other state only records PLAYING as the target.
            if (adStatus == AdStatusEnums.PAUSE) {
                adStatus = AdStatusEnums.PLAYING;
                targetStatus = AdStatusEnums.PLAYING;
                return true;
            } else if (adStatus == AdStatusEnums.IDLE || adStatus == AdStatusEnums.STOP || adStatus == AdStatusEnums.ERROR || adStatus == AdStatusEnums.PLAYING) {
                LogUtils.error("adlog: can not start ad module for wrong status stage - " + adStatus.name());
            } else {
                //其他状态也是可以支持的，不一定是暂停状态下才能播放
                targetStatus = AdStatusEnums.PLAYING;
                return true;
            }
        } finally {
            statusLock.unlock();
        }
        return false;
    }

    /**
     * 初始化广告模块
     */
    public boolean init(AdParam adParam, Handler handler, IOutPlayerController playerController, IOutInfoProvider infoProvider) {
        //广告模块必须是闲置状态才能被初始化
        statusLock.lock();
        try {
            // Only an idle container accepts init. adParam must be non-null, because extraFlag is
            // read from it.
            if (adStatus == AdStatusEnums.IDLE) {
                adStatus = AdStatusEnums.INITED;
                this.adParam = adParam;
                this.handler = handler;
                this.playerController = playerController;
                this.infoProvider = infoProvider;
                preLoad = adParam.extraFlag;
                return true;
            } else {
                LogUtils.error("adlog: can not init ad module for wrong status stage - " + adStatus.name());
            }
            return false;
        } finally {
            statusLock.unlock();
        }
    }

    /**
     * 显示广告
     */
    protected boolean show() {
        statusLock.lock();
        try {
            // show needs PREPARED, which no other method here sets, so it must come through
            // setStatus. targetStatus is not touched.
            if (adStatus == AdStatusEnums.PREPARED) {
                adStatus = AdStatusEnums.PLAYING;
                return true;
            } else {
                LogUtils.error("adlog: can not show ad module for wrong status stage - " + adStatus.name());
            }
            return false;
        } finally {
            statusLock.unlock();
        }

    }


    /**
     * 停止广告
     *
     * @param errorCode 停止原因的错误码
     */
    protected boolean stop(int errorCode) {
        //其他的状态都是不是不可以停止的了
        statusLock.lock();
        try {
            // Every state except STOP and ERROR may stop, so a second stop in a row returns false.
            if (adStatus == AdStatusEnums.STOP || adStatus == AdStatusEnums.ERROR) {
                LogUtils.error("adlog: can not stop ad module for wrong status stage - " + adStatus.name());
                return false;
            } else {
                adStatus = AdStatusEnums.STOP;
            }
            return true;
        } finally {
            statusLock.unlock();
        }
    }

    /**
     * Skips all transition checks but still holds the lock.
     */
    protected void setStatus(AdStatusEnums st) {
        statusLock.lock();
        try {
            adStatus = st;
        } finally {
            statusLock.unlock();
        }
    }



    /**
     * Receives the player position that CommonAdWrapper.updateProgress passes in.
     */
    abstract void setProgress(int currentPosition);


    /**
     * 播放广告
     */
    abstract boolean playAd(boolean needSeek,int seekTime);

}
