/*
 * Wraps a single ad container for the player. init picks a BaseAdView subclass by ad id and gives
 * it eventHandler. Each public call then forwards to the matching state transition of that view,
 * adding visibility changes and calls to the SSA info manager. Events come back as Handler
 * messages, and AdViewEventHandler turns each msg.what code into an IOutAction callback. init must
 * come first. createAdView keeps an existing view, so a new ad id only takes effect after release
 * has dropped the view.
 */
package com.mivaro.oneplayer.ad.layout;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;

import com.mivaro.oneplayer.ad.IOutAction;
import com.mivaro.oneplayer.ad.IOutInfoProvider;
import com.mivaro.oneplayer.ad.IOutPlayerController;
import com.mivaro.oneplayer.ad.common.AdInfo;
import com.mivaro.oneplayer.ad.common.AdParam;
import com.mivaro.oneplayer.ad.common.clickrule.ClickMsg;
import com.mivaro.oneplayer.ad.common.countdown.AdCountDownData;
import com.mivaro.oneplayer.ad.common.vast.model.AdErrorEnum;
import com.mivaro.oneplayer.ad.common.vast.model.AdStatusEnums;
import com.mivaro.oneplayer.ad.stats.AdOutStatsManager;
import com.mivaro.oneplayer.ad.stats.AdStatsManager;
import com.mivaro.oneplayer.commonutils.adssasupport.AdSsaInfo;
import com.mivaro.oneplayer.commonutils.adssasupport.AdSsaInfoManager;
import com.mivaro.oneplayer.commonutils.control.model.AdStatsEvent;
import com.mivaro.oneplayer.utils.log.LogUtils;

import java.lang.ref.WeakReference;

public class CommonAdWrapper {

    private Context context;
    /**
     * Set by init and nulled by release; most methods return false or do nothing while it is null.
     */
    private BaseAdView adView;
    private IOutAction adAction;
    /**
     * One handler per wrapper, shared with the view through init and with AdOutStatsManager. The
     * no-argument Handler constructor binds it to the looper of the thread that builds the
     * wrapper.
     */
    private Handler eventHandler = new AdViewEventHandler(this);
    /**
     * Never changed in this class; if it were false, init would pass a null player controller to
     * the view.
     */
    private boolean adEnabled = true;
    private String positionId;

    public CommonAdWrapper(Context context) {
        this.context = context;
    }



    /**
     * The handler is static and holds the wrapper only through a WeakReference, so queued messages
     * do not keep the wrapper alive.
     */
    private static class AdViewEventHandler extends Handler {
        private WeakReference<CommonAdWrapper> wrapperRef = null;

        public AdViewEventHandler(CommonAdWrapper wrapper) {
            wrapperRef = new WeakReference<CommonAdWrapper>(wrapper);
        }


        @Override
        public void handleMessage (Message msg) {
            // If the wrapper has been collected, the message is dropped.
            if (wrapperRef == null || wrapperRef.get() == null) {
                return;
            }
            final CommonAdWrapper wrapper = wrapperRef.get();
            // The type of msg.obj depends on msg.what: AdInfo for 4, ClickMsg for 13,
            // AdCountDownData for 14 and 15, Boolean for 12, AdStatsEvent for 19. Codes with no
            // case are ignored.
            switch (msg.what) {
                case 4://显示广告
                    AdInfo adInfo = (AdInfo) msg.obj;
                    LogUtils.error("adlog debug show ad:visible: " + wrapper.adView.getVisibility());
                    // The view is made visible before onShowAdView runs, so the callback sees it
                    // on screen.
                    wrapper.adView.setVisibility(View.VISIBLE);
                    /**
                     * 广告显示时触发被隐藏的监测点
                     * */
                    if(wrapper.adAction!=null){
                        wrapper.adAction.onShowAdView(adInfo);
                        LogUtils.error("adlog debug show ad: "+adInfo.getDuration());
                    }
                    break;
                case 10://播放广告
                    if(wrapper.adAction!=null){
                        wrapper.adAction.onAdPlayerStart();
                    }
                    LogUtils.error("adlog debug onAdPlayerStart");
                    break;
                case 16:
                    if(wrapper.adAction!=null){ wrapper.adAction.onAdEnd(); }
                    LogUtils.error("adlog debug onAdPrepared: ");
                    break;
                case 9://广告看
                    // The stop uses the SKIP_AD code and hides the view only if the stop
                    // transition succeeds. onStop is called either way.
                    wrapper.stopAd(AdErrorEnum.SKIP_AD.val());
                    if(wrapper.adAction!=null){
                        wrapper.adAction.onStop();
                    }
                    LogUtils.error("adlog debug skip ad");
                    break;
                case 6://停止播放正片
                    /**
                     * 广告播放完成回调给UI处理
                     * */
                    wrapper.hideAd();
                    if(wrapper.adAction!=null){
                        wrapper.adAction.onStop();
                    }
                    LogUtils.error("adlog debug stop ad");
                    break;
                case 13://点击广告
                    ClickMsg clickMsg= (ClickMsg) msg.obj;
                    if(wrapper.adAction!=null){ wrapper.adAction.onClickAd(clickMsg); }
                    LogUtils.error("adlog debug onClickAd: "+clickMsg.getClickThroughUrl());
                    break;
                case 14://广告倒计时
                    AdCountDownData adCountDownData =(AdCountDownData)msg.obj;
                    if(wrapper.adAction!=null){ wrapper.adAction.onCountDown((AdCountDownData)msg.obj); }
                    LogUtils.info("adlog debug onCountDown: "+adCountDownData.getLeftTime());
                    break;
                case 11://倒计时提示，在重新判断前后帖前
                    // arg1 carries a flag: 1 means true and any other value means false.
                    if(wrapper.adAction!=null){ wrapper.adAction.preCountDown(msg.arg1==1); }
                    LogUtils.error("adlog debug preCountDown: "+(msg.arg1==1));
                    break;
                case 15:
                    AdCountDownData preAdCountDownData =(AdCountDownData)msg.obj;
                    if(wrapper.adAction!=null){ wrapper.adAction.onPreCountDown((AdCountDownData)msg.obj); }
                    LogUtils.info("adlog debug onPreCountDown: "+preAdCountDownData.getLeftTime());
                    break;

                case 17:
                    if(wrapper.adAction!=null){ wrapper.adAction.onLastAdWillEnd(); }
                    LogUtils.error("adlog debug onLastAdWillEnd: ");
                    break;

                case 18:
                    LogUtils.error("adlog debug onAdApiPreLoadComplete: ");
                    if(wrapper.adAction!=null){ wrapper.adAction.onAdApiPreLoadComplete(); }
                    break;

                case 12:
                    boolean isVast =false;
                    // A missing or non-Boolean obj leaves isVast false, because the
                    // ClassCastException is caught.
                    if(msg.obj!=null){
                        try {
                            isVast =(Boolean) msg.obj;
                        } catch (Exception e) {
                            LogUtils.error("adlog debug isCreative Exception:"+e);
                            e.printStackTrace();
                        }
                    }
                    if(wrapper.adAction!=null){ wrapper.adAction.onAdPlayerPrepared(isVast); }
                    LogUtils.error("adlog debug onAdPlayerPrepared");
                    break;
                case 19:
                    LogUtils.error("adlog debug onStatsEvent: ");
                    AdStatsEvent event = (AdStatsEvent) msg.obj;
                    if(wrapper.adAction!=null){
                        wrapper.adAction.onStatsEvent(event);
                    }
                    break;
            }
        }
    }

    /**
     * Returns the existing view unchanged if there is one. Otherwise it builds the subclass
     * matching positionId, and an unknown id leaves it null.
     */
    private BaseAdView createAdView(Context context, String positionId) {

        if (adView == null) {
            if ("300001".equals(positionId)) {
                adView = new PreRollVastAdView(context);
            } else if ("300002".equals(positionId)) {
                adView = new EndRollVastAdView(context);
            } else if ("300003".equals(positionId)) {
                adView = new PauseVastAdView(context);
            } else if ("300008".equals(positionId)) {
                adView = new MiddleRollVastAdView(context);
            }

        }

        return adView;
    }

    /**
     * Callers must make sure adView is non-null. The SSA manager is told about the hide together
     * with the visibility change.
     */
    private void hideAd(){
        adView.setVisibility(View.GONE);
        AdSsaInfoManager.getInstance().onAdHide();
    }

    /**
     * 更新广告时间轴
     * 中插触发时间点判断
     * 画中画暂时未开放
     * @param currentPosition
     */
    public void updateProgress(final int currentPosition){
        if(adView==null){
            return;
        }
        adView.setProgress(currentPosition);
    }

    public boolean prepareFirstMaterial() {
        // Without preLoad this returns false and leaves the view's state alone.
        if (adView == null || !adView.preLoad) {
            return false;
        }
        return adView.prepareFirstMaterial();
    }

    public ViewGroup getAdView(){
        return adView;
    }

    /**
     * 获取dsp单播SSA信息
     * */
    public AdSsaInfo getSsaInfo(){
        return AdSsaInfoManager.getInstance().getSsaInfo();
    }

    /**
     * 初始化广告
     */
    public boolean init(AdParam adParam,IOutAction adAction, IOutPlayerController playerController,IOutInfoProvider infoProvider) {

        // A null adParam is refused before any shared manager is touched.
        if(adParam==null){
            return false;
        }

        LogUtils.info("adlog: init ad");
        LogUtils.error("adlog init adParam: " + adParam.toString());

        positionId = adParam.getAdId();
        //初始化ssa信息管理器。
        AdSsaInfoManager.getInstance().init();
        AdStatsManager.getInstance(context).setAdInfo(adParam.getVvid(), adParam.getAdId(), "");

        AdOutStatsManager.getInstance().setHandler(eventHandler);
        adView = createAdView(context,positionId);
        if (adView != null) {
            // The view stays hidden until message 4 arrives.
            adView.setVisibility(View.GONE);
            this.adAction = adAction;
            // adAction is replaced before the view's init runs, so it changes even when that init
            // returns false because the view is not IDLE.
            return adView.init(adParam, eventHandler, adEnabled ? playerController : null,infoProvider);
        }
        return false;
    }

    /**
     * 广告模块是否已经停止了
     */
    public boolean isStopped() {

        // No view counts as stopped.
        if (adView == null) {
            return true;
        }
        AdStatusEnums adStatusEnums = adView.getAdStatus();
        return adStatusEnums == AdStatusEnums.STOP || adStatusEnums == AdStatusEnums.ERROR;
    }

    /**
     * 广告模块是否已经处于活跃状态
     */
    public boolean isActive() {

        if (adView == null) {
            return false;
        }
        AdStatusEnums adStatusEnums = adView.getAdStatus();
        // Any state other than idle, stopped or failed counts as active, including PAUSE.
        return adStatusEnums != AdStatusEnums.IDLE && adStatusEnums != AdStatusEnums.STOP && adStatusEnums != AdStatusEnums.ERROR;
    }

    /**
     * 广告播放器资源是否还未开始准备
     */
    public boolean isBeforePrepared() {
        if (adView == null) {
            return false;
        }
        AdStatusEnums adStatusEnums = adView.getAdStatus();
        // Uses the ordering of getWhat codes: any state numbered below PREPAREING counts, as do
        // STOP and ERROR.
        return adStatusEnums.getWhat() < AdStatusEnums.PREPAREING.getWhat() || adStatusEnums == AdStatusEnums.STOP || adStatusEnums == AdStatusEnums.ERROR;
    }



    /**
     * 加载广告
     */
    public boolean loadAd() {

        LogUtils.info("adlog: start to load ad");
        if (adView == null) {
            return false;
        }
        return adView.loadAd();
    }

    /**
     * 尝试播放广告
     */
    public boolean tryPlayAd(boolean needSeek,int seekTime) {

        // playAd runs only while the view is active; needSeek and seekTime are passed straight
        // through.
        if (adView != null&&isActive()) {
            adView.playAd(needSeek,seekTime);
        }
        return  false;
    }

    /**
     * 暂停广告
     */
    public boolean pauseAd() {

        if (adView == null) {
            return false;
        }

        return adView.pause();
    }

    /**
     * 是否到了中插时间，出发中插
     */
    public void triggerMiddleRoll(){
        // Only a middle-roll view can trigger.
        if(adView instanceof MiddleRollVastAdView){
            ((MiddleRollVastAdView)adView).checkMidRollTrigger();
        }
    }

    /**
     * 广告资源做准备
     */
    public boolean prepareAd() {

        if (adView == null) {
            return false;
        }

        return adView.prepare();
    }

    /**
     * 重置广告模块的所有资源
     */
    public boolean resetAd() {

        LogUtils.info("adlog: reset ad module");
        if (adView == null) {
            return false;
        }

        // This succeeds only from STOP or ERROR. The callback is then cleared and the view hidden,
        // but adView is kept so the next init reuses it.
        if (adView.reset()) {
            adAction = null;
            hideAd();
            return true;
        }
        return false;
    }

    /**
     * 开始广告播放
     */
    public boolean startAd() {

        if (adView == null) {
            return false;
        }

        return adView.start(false);
    }

    /**
     * 停止广告
     *
     * @param errorCode 停止原因的错误码
     */
    public boolean stopAd(int errorCode) {

        LogUtils.info("adlog: stop ad");
        if (adView == null) {
            return false;
        }

        // The view is hidden only when the stop transition actually happens.
        if (adView.stop(errorCode)) {
            hideAd();
            return true;
        }

        return false;
    }

    /**
     * 释放广告模块的所有资源
     */
    public void release(int errorCode) {

        LogUtils.info("adlog: stop ad");
        if (adView == null) {
            return;
        }

        // If the view was already stopped or failed, nothing happens and adView is kept. Otherwise
        // onStop is called, the children are removed, and the view and SSA info are dropped.
        if (adView.stop(errorCode)) {
            if (adAction != null) {
                adAction.onStop();
            }
            adView.removeAllViews();
            adView = null;
            AdSsaInfoManager.getInstance().release();
        }
    }
}
