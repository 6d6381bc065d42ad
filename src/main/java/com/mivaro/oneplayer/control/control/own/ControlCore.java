/*
 * Holds the shared state of one player control and lets the playback parts reach it:
 * PlayerManager, ad drivers and stats read and update play info, callback lists, controllers and
 * stop positions through these getters and setters. The constructor fills synchronized callback
 * lists from ControlParam. It wraps the caller's carrier callback so carrier status also reaches
 * every player callback on the handler thread, and, unless stats are disabled, it appends a stats
 * helper's callbacks to the same lists. A Handler bound to the constructing thread runs delayed
 * checks by message code: a self-repeating one-second skip check (719), a prepare timeout (225), a
 * start-play timeout (226) and a stuck timeout (227). The timeout start methods clear a pending
 * message of their code before posting. Stop positions are remembered per program key, taken from
 * sid and otherwise vid.
 */
package com.mivaro.oneplayer.control.control.own;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.ViewGroup;

import com.zalnera.sdk.carrieroperator.status.ConfirmStatus;
import com.mivaro.oneplayer.ad.common.AdParam;
import com.mivaro.oneplayer.carrier.CarrierManager;
import com.mivaro.oneplayer.carrier.ICarrierCallBack;
import com.mivaro.oneplayer.commonutils.control.callback.IAdCallBack;
import com.mivaro.oneplayer.commonutils.control.callback.IPlayerCallBack;
import com.mivaro.oneplayer.commonutils.control.callback.IPlayerControlCallBack;
import com.mivaro.oneplayer.commonutils.control.model.BoxPlayInfo;
import com.mivaro.oneplayer.commonutils.control.model.ErrMsg;
import com.mivaro.oneplayer.commonutils.control.model.PlayInfo;
import com.mivaro.oneplayer.commonutils.control.model.SNStatsInfoBean;
import com.mivaro.oneplayer.commonutils.localconfig.PlayerConfig;
import com.mivaro.oneplayer.commonutils.playerapi.AbsBasePlayerController;
import com.mivaro.oneplayer.commonutils.snstatistics.StatsCallback;
import com.mivaro.oneplayer.commonutils.snstatistics.imp.SNStatsBaseHelper;
import com.mivaro.oneplayer.control.bridge.IAppInfoProvider;
import com.mivaro.oneplayer.control.control.ControlParam;
import com.mivaro.oneplayer.control.control.own.ad.IAdControl;
import com.mivaro.oneplayer.control.control.own.ad.IMidAdControl;
import com.mivaro.oneplayer.control.control.own.ad.IPreAdControl;
import com.mivaro.oneplayer.control.control.own.carrier.CarrierNetChangeReceiver;
import com.mivaro.oneplayer.control.control.own.flow.FlowManage;
import com.mivaro.oneplayer.control.control.own.player.PlayerManager;
import com.mivaro.oneplayer.control.control.own.utils.LiveDelayTimeStat;
import com.mivaro.oneplayer.control.control.own.utils.PlayHelper;
import com.mivaro.oneplayer.control.control.own.utils.ViewHelper;
import com.mivaro.oneplayer.utils.log.LogUtils;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Control内部调度器
 */
public class ControlCore {

    /**
     * Created once in the constructor and not replaced here; methods that read it fall back to 0,
     * false or nothing when it is null.
     */
    private PlayerManager playerManager; // 播放器管理器

    private FlowManage flowManage; // 流程管理器

    /**
     * Weak, so this core does not keep the container view alive; getContainer and getContext
     * return null once it has been collected.
     */
    private WeakReference<ViewGroup> containerRef; // 容器弱引用

    /**
     * Built at field initialisation with the no-argument Handler constructor, so it binds to the
     * Looper of the thread constructing ControlCore, and that thread must have one.
     */
    private ControlHandler handler = new ControlHandler(this); // 处理消息的Handler

    private ViewHelper.ContainerInfo containerInfo;

    /**
     * All six lists are wrapped with Collections.synchronizedList in the constructor and handed
     * out by reference from the getters, so other components add to and iterate the same
     * instances.
     */
    private List<IAdCallBack> preAdCallBacks; // 片头广告回调接口

    private List<IAdCallBack> endAdCallBacks; // 片尾广告回调接口

    private List<IAdCallBack> midAdCallBacks; // 片中广告回调接口

    private List<IAdCallBack> otherAdCallBacks; // 其他广告回调接口

    private List<IPlayerCallBack> playerCallBacks; // 播放回调接口

    private List<IPlayerControlCallBack> playerControlCallBacks; // 播放控制回调接口

    private IPreAdControl preAdControl; // 片头广告驱动器

    private IAdControl endAdControl; // 片尾广告驱动器

    private IAdControl otherAdControl; // 其他广告驱动器

    private ICarrierCallBack carrierCallBack; // 运营商鉴权回调

    private CarrierManager carrierManager;

    private CarrierNetChangeReceiver carrierReceiver; // 网络变化广播监听器

    private IAppInfoProvider appInfoProvider;

    private PlayInfo playInfo;

    private boolean autoPlayEnabled = true; // 是否自动播放

    private AbsBasePlayerController mainController;

    private AbsBasePlayerController subController;

    private AbsBasePlayerController adController;

    /**
     * Maps the play key (sid, else vid) to the last progress passed to setStopPosition. Entries
     * accumulate per distinct program, and release does not clear them.
     */
    private Map<String, Integer> stopPositions = new HashMap<>();

    private SNStatsBaseHelper statsHelper;
    private SNStatsInfoBean statsInfo;

    private BoxPlayInfo boxPlayInfo;

    /**
     * Added to playerCallBacks in the constructor so it receives playback events, and reset by
     * release.
     */
    private final LiveDelayTimeStat liveDelayStat;

    private IMidAdControl midAdControl; // 片中广告驱动器

    private AdParam adParam;

    private PlayerConfig playerConfig; // 播放器全局配置

    /**
     * 构造函数
     *
     * @param controlParam 播放器控制参数
     */
    public ControlCore(ControlParam controlParam) {
        this.containerRef = new WeakReference<>(controlParam.getContainer());
        containerInfo = new ViewHelper.ContainerInfo();
        flowManage = new FlowManage();
        // Lists are created before anything is added, because the registrations below,
        // liveDelayStat and initStats all append to them.
        preAdCallBacks = Collections.synchronizedList(new ArrayList<IAdCallBack>());
        endAdCallBacks = Collections.synchronizedList(new ArrayList<IAdCallBack>());
        midAdCallBacks = Collections.synchronizedList(new ArrayList<IAdCallBack>());
        otherAdCallBacks = Collections.synchronizedList(new ArrayList<IAdCallBack>());
        playerControlCallBacks = Collections.synchronizedList(new ArrayList<IPlayerControlCallBack>());
        playerCallBacks = Collections.synchronizedList(new ArrayList<IPlayerCallBack>());
        // Only the callbacks the caller actually set are added, so any list may start empty.
        if (controlParam.getPreAdCallBack() != null) {
            preAdCallBacks.add(controlParam.getPreAdCallBack());
        }
        if (controlParam.getEndAdCallBack() != null) {
            endAdCallBacks.add(controlParam.getEndAdCallBack());
        }
        if (controlParam.getMidAdCallBack() != null) {
            midAdCallBacks.add(controlParam.getMidAdCallBack());
        }
        if (controlParam.getOtherAdCallBack() != null) {
            otherAdCallBacks.add(controlParam.getOtherAdCallBack());
        }
        if (controlParam.getPlayerCallBack() != null) {
            playerCallBacks.add(controlParam.getPlayerCallBack());
        }
        // Forwards only when the caller supplied a carrier callback; otherwise carrier status is
        // dropped and player callbacks are not told either. When forwarded, it runs through
        // runOnMainThread: the caller's callback first, then onCarrierStatusChanged on each
        // non-null player callback.
        carrierCallBack = new ICarrierCallBack() {
            @Override
            public void onCarrierStatus(final ConfirmStatus confirmStatus) {
                if (controlParam.getCarrierCallBack() != null) {
                    runOnMainThread(new Runnable() {
                        @Override
                        public void run() {
                            controlParam.getCarrierCallBack().onCarrierStatus(confirmStatus);
                            if (playerCallBacks != null) {
                                for (IPlayerCallBack playerCallBack : playerCallBacks) {
                                    if (playerCallBack != null) {
                                        playerCallBack.onCarrierStatusChanged(confirmStatus);
                                    }
                                }
                            }
                        }
                    });
                }
            }
        };
        appInfoProvider = controlParam.getAppInfoProvider();
        carrierManager = new CarrierManager();
        // PlayerManager receives this core before the constructor finishes, so liveDelayStat,
        // playerConfig and the stats helper are still unset at that moment.
        playerManager = new PlayerManager(containerRef, this);
        liveDelayStat = new LiveDelayTimeStat();
        // Appended after the caller's player callback, so the caller's callback comes first in
        // iteration, followed by this, then the stats callback.
        playerCallBacks.add(liveDelayStat);
        playerConfig = controlParam.getPlayerConfig();
        // Stats setup reads the container's context here, so a null container only works when
        // stats are disabled.
        if (!controlParam.isStatsDisabled()) {
            initStats(controlParam.getContainer().getContext(), controlParam.isStatsEnabled());
        }
    }

    /**
     * Static with a weak reference, so messages still queued do not keep ControlCore alive; once
     * it is collected, incoming messages are ignored.
     */
    private static class ControlHandler extends Handler {

        private WeakReference<ControlCore> controlCoreRef;

        ControlHandler(ControlCore controlCore) {
            controlCoreRef = new WeakReference<>(controlCore);
        }

        @Override
        public void handleMessage(Message msg) {
            final ControlCore controlCore = controlCoreRef.get();
            if (controlCore == null) {
                return;
            }
            switch (msg.what) {
                // Re-posts itself after every run, including for live streams where the check is
                // skipped. Once started, it keeps ticking each second until cancelCheckSkip
                // removes it.
                case 719: // 每秒检查一次跳过片头片尾
                    if (controlCore.getPlayerManager() != null && controlCore.getPlayInfo() != null && !controlCore
                            .getPlayInfo().isLive()) {
                        controlCore.getPlayerManager().checkSkipTitlesAndTrailers(controlCore);
                    }
                    sendEmptyMessageDelayed(719, 1000L);
                    break;
                // Fires only when no pre, mid or end ad is running and the player state is none of
                // 3, 4, 5, 6, 8 or 9. Each non-null player callback then gets onPrepareTimeout,
                // and startPrepareTimeout re-arms the timeout after each one, so it repeats while
                // those conditions hold.
                case 225: // 准备超时
                    PlayerManager playerManager = controlCore.getPlayerManager();
                    if (playerManager != null) {
                        int state = playerManager.getPlayerState();
                        if (!controlCore.isAdRunning() && (state != 8 && state != 9 && state != 4
                                && state != 5 && state != 3 && state != 6)) {
                            for (IPlayerCallBack playerCallBack : controlCore.playerCallBacks) {
                                if (playerCallBack != null) {
                                    playerCallBack.onPrepareTimeout();
                                    controlCore.startPrepareTimeout();
                                }
                            }
                        }
                    }
                    break;
                // Not re-posted. If something is already rendering or an ad is running, the
                // timeout passes silently; otherwise error 90002 goes through
                // PlayerManager.onError like a player error.
                case 226: // 起播超时
                    playerManager = controlCore.getPlayerManager();
                    if (playerManager != null && !playerManager.isRendering() && !controlCore.isAdRunning()) {
                        LogUtils.error("播放起播超时，抛出90002");
                        playerManager.onError(new ErrMsg(90002, 0, 2, "播放器起播超时"));
                    }
                    break;
                // msg.obj carries the status captured by startStuckTimeout. Example: posted with
                // status S, and still S when it fires, reports error 90109; any status change in
                // between makes it a no-op.
                case 227: // 卡顿超时，仅当播放器状态未变化时上报
                    playerManager = controlCore.getPlayerManager();
                    int state = (Integer) msg.obj;
                    if (playerManager != null && state == controlCore.getPlayerStatus()) {
                        LogUtils.error("playerStuckEvent 卡顿超时，抛出90109 ");
                        playerManager.onError(new ErrMsg(90109, 0, 5, "卡顿超时"));
                    }
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * 取消播放超时
     */
    public void cancelPlayTimeout() {
        if (handler.hasMessages(226)) {
            handler.removeMessages(226);
        }
    }

    /**
     * 取消卡顿超时
     */
    public void cancelStuckTimeout() {
        if (handler.hasMessages(227)) {
            handler.removeMessages(227);
        }
    }

    /**
     * 取消播放准备超时
     */
    public void cancelPrepareTimeout() {
        if (handler != null) {
            handler.removeMessages(225);
        }
    }

    /**
     * <p>
     * 释放资源
     * </p>
     */

    public void release() {
        // Drops play info, box info, ad params, the carrier wrapper and the app info provider, and
        // resets live-delay stats. Callback lists, ad drivers, controllers, PlayerManager, stop
        // positions and pending handler messages are left untouched; the cancel methods remove the
        // latter.
        liveDelayStat.reset();
        adParam = null;
        carrierCallBack = null;
        appInfoProvider = null;
        playInfo = null;
        boxPlayInfo = null;
    }

    /**
     * <p>
     * 获取运营商鉴权回调
     * </p>
     */
    public ICarrierCallBack getCarrierCallBack() {
        // Returns the wrapper built in the constructor, not the caller's callback; it is null
        // after release.
        return carrierCallBack;
    }

    /**
     * <p>
     * 获取应用层信息
     * </p>
     */
    public IAppInfoProvider getAppInfoProvider() {
        return appInfoProvider;
    }

    /**
     * <p>
     * 设置播放信息
     * </p>
     */
    public void setPlayInfo(PlayInfo info) {
        playInfo = info;
    }

    /**
     * <p>
     * 获取播放信息
     * </p>
     */
    public PlayInfo getPlayInfo() {
        return playInfo;
    }

    /**
     * <p>
     * 获取运营商管理器
     * </p>
     */
    public CarrierManager getCarrierManager() {
        return carrierManager;
    }

    public void runOnMainThread(final Runnable runnable) {
        if (runnable == null) {
            return;
        }
        // Runs inline on the main thread. Otherwise it posts to handler, which runs on the thread
        // that constructed this core, so it is the main thread only if construction happened
        // there.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        } else {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    runnable.run();
                }
            });
        }
    }

    /**
     * <p>
     * 获取片头广告回调接口
     * </p>
     */
    public List<IAdCallBack> getPreAdCallBacks() {
        return preAdCallBacks;
    }

    /**
     * <p>
     * 获取片中广告回调接口
     * </p>
     */
    public List<IAdCallBack> getMidAdCallBacks() {
        return midAdCallBacks;
    }

    /**
     * <p>
     * 获取其他广告回调接口
     * </p>
     */
    public List<IAdCallBack> getOtherAdCallBacks() {
        return otherAdCallBacks;
    }

    /**
     * <p>
     * 获取播放控制回调接口
     * </p>
     */
    public List<IPlayerControlCallBack> getPlayerControlCallBacks() {
        return playerControlCallBacks;
    }

    /**
     * <p>
     * 获取片尾广告回调接口
     * </p>
     */
    public List<IAdCallBack> getEndAdCallBacks() {
        return endAdCallBacks;
    }

    /**
     * <p>
     * 获取播放器回调接口
     * </p>
     */
    public List<IPlayerCallBack> getPlayerCallBacks() {
        return playerCallBacks;
    }

    /**
     * <p>
     * 获取当前播放Session标识位
     * </p>
     */
    public int getSessionSeq() {
        // sessionSeq is a static field of PlayHelper, so every ControlCore instance reads and
        // advances the same counter.
        return PlayHelper.sessionSeq;
    }

    /**
     * <p>
     * 增加Session，超过254后归零
     * </p>
     */
    public void nextSessionSeq() {
        // Wraps after 254: from 254 the increment gives 255, which is reset to 0, so values stay
        // in 0..254.
        PlayHelper.sessionSeq++;
        if (PlayHelper.sessionSeq > 254) {
            PlayHelper.sessionSeq = 0;
        }
    }

    /**
     * <p>
     * 是否自动播放
     * </p>
     */
    public boolean isAutoPlayEnabled() {

        return autoPlayEnabled;
    }

    /**
     * <p>
     * 设置是否自动播放
     * </p>
     */
    public void setAutoPlayEnabled(boolean autoPlayEnabled) {
        this.autoPlayEnabled = autoPlayEnabled;
    }

    /**
     * <p>
     * 设置主控制器
     * </p>
     */
    public void setMainController(AbsBasePlayerController mainController) {
        this.mainController = mainController;
    }

    /**
     * <p>
     * 获取主控制器
     * </p>
     */
    public AbsBasePlayerController getMainController() {
        return mainController;
    }

    /**
     * <p>
     * 设置子画面控制器
     * </p>
     */
    public void setSubController(AbsBasePlayerController subController) {
        this.subController = subController;
    }

    /**
     * <p>
     * 获取子画面控制器
     * </p>
     */
    public AbsBasePlayerController getSubController() {
        return subController;
    }

    public void setAdController(AbsBasePlayerController adController) {
        this.adController = adController;
    }

    public AbsBasePlayerController getAdController() {
        return adController;
    }

    /**
     * <p>
     * 获取节目标识
     * </p>
     */
    private String getPlayKey() {
        // Prefers sid over vid. It gives an empty string when there is no play info or both are
        // empty, which callers treat as no key.
        String key = "";
        if (playInfo != null) {
            if (!TextUtils.isEmpty(playInfo.getSid())) {
                key = playInfo.getSid();
            } else if (!TextUtils.isEmpty(playInfo.getVid())) {
                key = playInfo.getVid();
            }
        }
        return key;
    }

    /**
     * <p>
     * 获取当前播放状态
     * </p>
     */
    public int getPlayerStatus() {
        if (playerManager != null) {
            return playerManager.getPlayerStatus();
        }
        return 0;
    }

    /**
     * <p>
     * 记录当前节目的停止位置
     * </p>
     *
     * @param progress 进度
     */
    public void setStopPosition(int progress) {
        LogUtils.error("ControlCore setStopPosition() 播放到：" + progress);
        String key = getPlayKey();
        // Without a key the progress is only logged and not stored, so programs lacking both sid
        // and vid get no resume position.
        if (stopPositions == null || TextUtils.isEmpty(key)) {
            return;
        }
        stopPositions.put(key, progress);
    }

    /**
     * <p>
     * 获取当前节目的停止位置
     * </p>
     */
    public int getStopPosition() {
        if (stopPositions == null) {
            return -1;
        }

        String key = getPlayKey();
        // -1 stands for no stored position, whether the key is empty or the program was never
        // recorded.
        if (TextUtils.isEmpty(key) || !stopPositions.containsKey(key)) {
            return -1;
        }
        return stopPositions.get(key);
    }

    public ViewGroup getContainer() {
        if (containerRef != null) {
            return containerRef.get();
        }
        return null;
    }

    public Context getContext() {
        if (containerRef == null || containerRef.get() == null) {
            return null;
        }
        return containerRef.get().getContext();
    }

    /**
     * <p>
     * 获取流程管理器
     * </p>
     */
    public FlowManage getFlowManage() {
        // Recreated lazily if it was cleared, so callers never get null.
        if (flowManage == null) {
            flowManage = new FlowManage();
        }
        return flowManage;
    }

    /**
     * <p>
     * 获取PlayerManager
     * </p>
     */
    public PlayerManager getPlayerManager() {
        return playerManager;
    }

    /**
     * <p>
     * 获取容器信息
     * </p>
     */
    public ViewHelper.ContainerInfo getContainerInfo() {
        return containerInfo;
    }

    /**
     * <p>
     * 获取播放时长
     * </p>
     */
    public int getDuration() {
        // Live content reports -1. A positive box duration is scaled by 1000 (120 becomes 120000)
        // and wins over the player. Otherwise PlayerManager's buffer duration is used, or 0
        // without a manager.
        if (isLive()) {
            return -1;
        }
        if (boxPlayInfo != null && boxPlayInfo.getDuration() > 0) {
            return boxPlayInfo.getDuration() * 1000;
        }
        return playerManager != null ? playerManager.getBufferDuration() : 0;
    }

    /**
     * <p>
     * 是否正在播放广告
     * </p>
     */
    public boolean isAdRunning() {
        // Only pre, mid and end ads count here; an active other ad does not, unlike
        // isAdAvailable(0). This method gates the prepare and start-play timeouts.
        if ((preAdControl != null) && (preAdControl.isAvailable())) {
            return true;
        } else if ((midAdControl != null) && (midAdControl.isAvailable())) {
            return true;
        } else if ((endAdControl != null) && (endAdControl.isAvailable())) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * <p>
     * 是否是直播
     * </p>
     */
    public boolean isLive() {
        // Box play info takes precedence when set, even if play info says otherwise; with neither
        // set, the content is treated as not live.
        boolean isLive = false;
        if (boxPlayInfo != null) {
            isLive = boxPlayInfo.isLive();
        } else if (playInfo != null) {
            isLive = playInfo.isLive();
        }
        return isLive;
    }

    /**************广告管理器**********************/

    public IPreAdControl getPreAdControl() {
        return preAdControl;
    }

    public IMidAdControl getMidAdControl() {
        return midAdControl;
    }

    public IAdControl getEndAdControl() {
        return endAdControl;
    }

    public IAdControl getOtherAdControl() {
        return otherAdControl;
    }

    /**
     * The stats helper's callbacks are appended to the player, player-control, pre, mid and end
     * lists; the other-ad list gets none. Stats results flow back through MyStatsCallback to the
     * player callbacks.
     */
    private void initStats(Context context, boolean enabled) {
        statsHelper = new SNStatsBaseHelper(context, enabled);
        playerCallBacks.add(statsHelper.getPlayerCallBack());
        playerControlCallBacks.add(statsHelper.getPlayerControlCallBack());
        preAdCallBacks.add(statsHelper.getPreAdCallBack());
        midAdCallBacks.add(statsHelper.getSNStatsMidAdImp());
        endAdCallBacks.add(statsHelper.getSNStatsEndAdImp());
        statsHelper.setStatsCallback(new MyStatsCallback(this));
    }

    /**
     * <p>
     * 注册运营商监听
     * </p>
     */
    public void registerCarrierReceiver() {
        // Does nothing unless a config asks for net-change response and an app info provider
        // exists that does not disable carrier checks.
        if (getPlayerConfig() == null || !getPlayerConfig().isNetChangeResponse() || getAppInfoProvider() == null
                || getAppInfoProvider().disableCarrierCheck()) {
            return;
        }
        // Creates the receiver once and re-registers that same instance after an unregister, so
        // repeated calls never register it twice.
        if (carrierReceiver != null && !carrierReceiver.isRegistered()) {
            carrierReceiver.register();
        } else if (carrierReceiver == null) {
            carrierReceiver = new CarrierNetChangeReceiver(this);
            carrierReceiver.register();
        }
    }

    /**
     * <p>
     * 取消运营商监听
     * </p>
     */
    public void unregisterCarrierReceiver() {
        if (carrierReceiver != null && carrierReceiver.isRegistered()) {
            carrierReceiver.unregister();
        }
    }

    public SNStatsBaseHelper getStatsHelper() {
        return statsHelper;
    }

    /**
     * <p>
     * 获取统计数据
     * </p>
     */
    public SNStatsInfoBean getStatsInfo() {
        return statsInfo;
    }

    /**
     * <p>
     * 设置统计数据
     * </p>
     */
    public void setStatsInfo(SNStatsInfoBean statsInfo) {
        this.statsInfo = statsInfo;
    }

    /**
     * Holds the core weakly, so the stats helper does not keep it alive; it stops forwarding once
     * the core is gone.
     */
    private static final class MyStatsCallback implements StatsCallback {

        private WeakReference<ControlCore> coreRef;

        MyStatsCallback(ControlCore core) {
            coreRef = new WeakReference<>(core);
        }

        @Override
        public void onStatisticInfo(Map<String, String> statsData, Map<String, String> extraData, int type) {
            if (coreRef == null || coreRef.get() == null) {
                return;
            }
            ControlCore core = coreRef.get();
            final List<IPlayerCallBack> playerCallBacks = core.getPlayerCallBacks();
            if (playerCallBacks != null) {
                // Iterates the live shared list, so any player callback added later also receives
                // stats.
                for (IPlayerCallBack callBack : playerCallBacks) {
                    if (callBack != null) {
                        callBack.onStatisticInfo(statsData, extraData, type);
                    }
                }
            }
        }
    }

    /**
     * Cancelling first leaves at most one start-play timeout pending; a second call restarts the
     * countdown instead of adding another.
     */
    public void startPlayTimeout(long timeMs) {
        cancelPlayTimeout();
        handler.sendEmptyMessageDelayed(226, timeMs);
    }

    public void startStuckTimeout(long timeMs) {
        cancelStuckTimeout();
        // The status captured now is compared again when message 227 fires, so only a player that
        // stayed in the same status for timeMs counts as stuck.
        int state = getPlayerStatus();
        Message msg = new Message();
        msg.obj = state;
        msg.what = 227;
        handler.sendMessageDelayed(msg, timeMs);
    }

    public PlayerConfig getPlayerConfig() {
        return playerConfig;
    }

    /**
     * <p>
     * 设置广告参数
     * </p>
     */
    public void setAdParam(AdParam params) {
        this.adParam = params;
    }

    /**
     * <p>
     * 获取广告参数
     * </p>
     */
    public AdParam getAdParam() {
        return adParam;
    }

    /**
     * <p>
     * 启动播放准备超时，超时时长为-1时不启动
     * </p>
     */
    public void startPrepareTimeout() {
        cancelPrepareTimeout();
        // -1 disables the timeout, and so does a missing config; any other value is used as the
        // delay in milliseconds.
        long timeout = playerConfig == null ? -1 : playerConfig.getPlayerPrepareTimeout();
        if (timeout != -1 && handler != null) {
            handler.sendEmptyMessageDelayed(225, timeout);
        }
    }

    public void setBoxPlayInfo(BoxPlayInfo boxPlayInfo) {
        this.boxPlayInfo = boxPlayInfo;
    }

    public BoxPlayInfo getBoxPlayInfo() {
        return boxPlayInfo;
    }

    public void startCheckSkip() {
        // Posts only when no tick is pending, because 719 re-posts itself and a second post would
        // start a parallel one-second chain.
        if (!handler.hasMessages(719)) {
            handler.sendEmptyMessageDelayed(719, 1000L);
        }
    }

    public void cancelCheckSkip() {
        handler.removeMessages(719);
    }

    /**
     * <p>
     * 直播延迟
     * </p>
     */
    public long getLiveDelay() {
        // Non-live content, or a missing stat, reports -1.
        if (isLive() && liveDelayStat != null) {
            return liveDelayStat.getDelayTime();
        }
        return -1;
    }

    public LiveDelayTimeStat getLiveDelayStat() {
        return liveDelayStat;
    }

    public void setEndAdControl(IAdControl endAdControl) {
        this.endAdControl = endAdControl;
    }

    public void setOtherAdControl(IAdControl otherAdControl) {
        this.otherAdControl = otherAdControl;
    }

    public void setPreAdControl(IPreAdControl preAdControl) {
        this.preAdControl = preAdControl;
    }

    public void setMidAdControl(IMidAdControl midAdControl) {
        this.midAdControl = midAdControl;
    }

    /**
     * 0：任一广告，1：片头，2：片中，3：其他，4：片尾
     */
    public boolean isAdAvailable(int adType) {

        // Code 0 includes the other ad, unlike isAdRunning. Any code outside 0..4 falls through to
        // false.
        switch (adType) {
            case 0:
                if (preAdControl != null && preAdControl.isAvailable()) {
                    return true;
                }
                if (midAdControl != null && midAdControl.isAvailable()) {
                    return true;
                }
                if (endAdControl != null && endAdControl.isAvailable()) {
                    return true;
                }
                if (otherAdControl != null && otherAdControl.isAvailable()) {
                    return true;
                }
                return false;
            case 1:
                return preAdControl != null && preAdControl.isAvailable();
            case 2:
                return midAdControl != null && midAdControl.isAvailable();
            case 3:
                return otherAdControl != null && otherAdControl.isAvailable();
            case 4:
                return endAdControl != null && endAdControl.isAvailable();
            default:
                break;
        }
        return false;
    }

    public void setKeepLastFrame(boolean keepLastFrame) {
        // Stored on the current PlayInfo, so it is dropped when none is set, and a later
        // setPlayInfo with a new object does not carry it over.
        if (playInfo != null) {
            playInfo.setKeepLastFrame(keepLastFrame);
        }
    }

    public int getCurrentPosition() {
        return playerManager != null ? playerManager.getCurrentPosition() : 0;
    }

    public boolean isPlaying() {
        return playerManager != null && playerManager.isVideoPlaying();
    }
}
