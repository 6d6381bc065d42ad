/*
 * Fills the inherited statistics parameter objects when playback starts and updates them on later
 * control actions. play stamps the start times and resets the per-play flags on statsBase. It then
 * copies fields from the PlayInfo, from the provider's SNStatsInfoBean and from device, network
 * and configuration lookups into playParams, dacParams and dacOnlineParams, and every block skips
 * its target when that object is null. switchQuality and seekTo later adjust flags and quality
 * values, while destroy calls playComplete at most once per statsBase, guarded by stoppedFlag.
 */
package com.mivaro.oneplayer.commonutils.snstatistics.imp;

import android.net.Uri;
import android.os.Build;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.DisplayMetrics;

import com.zalnera.sdk.MediaSDK;
import com.mivaro.oneplayer.commonutils.control.IControlProvider;
import com.mivaro.oneplayer.commonutils.control.callback.IPlayerControlCallBack;
import com.mivaro.oneplayer.commonutils.control.model.PlayInfo;
import com.mivaro.oneplayer.commonutils.control.model.SNStatsInfoBean;
import com.mivaro.oneplayer.commonutils.localconfig.GlobalConfig;
import com.mivaro.oneplayer.commonutils.snstatistics.heartbeat.HeartBeatAction;
import com.mivaro.oneplayer.commonutils.snstatistics.heartbeat.SNStatsHeartBeat;
import com.mivaro.oneplayer.utils.ParseUtil;
import com.mivaro.oneplayer.utils.device.DeviceInfo;
import com.mivaro.oneplayer.utils.log.LogUtils;
import com.mivaro.oneplayer.utils.network.NetworkUtils;

import java.util.Map;

/**
 * 播放控制相关统计参数初始化
 */
class SNStatsPlayerControlImp extends SNStatsAbs implements IPlayerControlCallBack {
    /**
     * controlProvider must not be null, since getStatsMap is called on it without a check.
     * playInfo may be null, in which case only the bean, device and network fields below are
     * filled.
     */
    public void play(PlayInfo playInfo, IControlProvider controlProvider) {
        LogUtils.error("SNStats 统计点击播放按钮 SNStatsPlayerControlImp ===== play time:" + System.currentTimeMillis());

        if (statsBase != null) {
            // elapsedRealtime is a monotonic clock counted from boot, so intervals that the ad
            // callbacks compute from watchStartTime are unaffected by wall-clock changes; the log
            // line above uses wall-clock time instead.
            statsBase.watchStartTime = SystemClock.elapsedRealtime();
            statsBase.controlProvider = controlProvider;
            statsBase.pausedFlag = false; //重置暂停统计的标志
            statsBase.playOnlineFlag = false;//重置播放上报标志
            statsBase.skipResetFlag = false;//重置切换码流回调标志
        }

        Map<String, String> _map = controlProvider.getStatsMap();
        SNStatsInfoBean infoBean = controlProvider.getSnStatsInfo();
        if (playInfo != null) {
            if (null != playParams) {
                playParams.setPlaySource(playInfo.getViewFrom());
                // Live playback is identified by its section id and on-demand playback by its vid,
                // and either one is turned into a string by concatenation.
                if (playInfo.isLive()) {
                    playParams.setVideoId(playInfo.getSectionId() + "");
                } else {
                    playParams.setVideoId(playInfo.getVid() + "");
                }
                // This previousId is overwritten further down by the bean's previousId whenever
                // the provider returns a non-null SNStatsInfoBean.
                playParams.setPreviousId(GlobalConfig.getContCoprChannel());
                playParams.setPlayModeType(playInfo.isAudioMode() ? "1" : "0");
                playParams.setFt(String.valueOf(playInfo.getFt()));
                // ft keeps any value, while ftNow is left blank for negatives: ft -1 stores -1 and
                // an empty string, and ft 2 stores 2 in both.
                playParams.setFtNow(playInfo.getFt() < 0 ? "" : String.valueOf(playInfo.getFt()));
                playParams.setMobileResponseTime(String.valueOf(playInfo.getCarrierShowTime()));
                playParams.setPlayId(playInfo.getVvid());
                playParams.setTokenId(playInfo.getTokenId());
                playParams.setProgramNature(playInfo.getProgramNature());
                String playUrl = playInfo.getUrl();
                if (!TextUtils.isEmpty(playUrl)) {
                    Uri uri = Uri.parse(playUrl);
                    playParams.setUrlscheme(uri.getScheme());
                    playParams.setUrlhost(uri.getHost());
                    // The extension is the text after the last dot of the last path segment:
                    // clip.tar.gz gives gz and .mp4 gives mp4. Either clip, or clip. (whose
                    // trailing empty piece split drops), leaves urlext unset.
                    String _path = uri.getLastPathSegment();
                    playParams.setUrlfilename(_path);
                    if (_path != null && _path.contains(".")) {
                        String[] _arrs = _path.split("\\.");
                        if (_arrs.length > 1) {
                            playParams.setUrlext(_arrs[_arrs.length - 1] + "");
                        }
                    }
                }
            }
            if (null != dacParams) {
                if (playInfo.isLive()) {
                    dacParams.setInterfaceType("4");
                } else {
                    dacParams.setInterfaceType("3");
                }
                dacParams.setSource(ParseUtil.parseInt(playInfo.getViewFrom()));
                // A zero terminal category leaves the value that dacParams already holds in place.
                if (playInfo.getTerminalCategory() != 0) {
                    dacParams.setTerminalCategory(playInfo.getTerminalCategory()); //非0时使用传入的值
                }
                dacParams.setVvid(playInfo.getVvid());
                dacParams.setTokenid(playInfo.getTokenId());
                dacParams.setPushid(ParseUtil.parseInt(playInfo.getPushId()));
                dacParams.setRefurl(playInfo.getUrl()); // 来源页URL
                dacParams.setPlaymode2(playInfo.isAudioMode() ? 1 : 0);
                dacParams.setPvid(GlobalConfig.getContCoprChannel());
            }

            if (null != dacOnlineParams) {
                dacOnlineParams.setLiveondemand(playInfo.isLive() ? "2" : "0");
                dacOnlineParams.setVvid(playInfo.getVvid());
                dacOnlineParams.setUsername(playInfo.getUsername());
            }
        }

        // Click time and start time use the same elapsedRealtime basis and are taken a moment
        // apart, so later intervals from either one begin at this play call.
        if (null != playParams) {
            playParams.playClickTime = SystemClock.elapsedRealtime();
            playParams.playStartTime = SystemClock.elapsedRealtime();
            playParams.setMap(_map);
            playParams.setSdkVersion(MediaSDK.getPPBoxVersion());
            playParams.setSdkRuning("1");
            if (infoBean != null) {
                playParams.setDetailCost(infoBean.getDetailCost());
                playParams.setTab(infoBean.getTab());
                playParams.setPlayForm(infoBean.getPlayForm());
                playParams.setThirdSource(infoBean.getThirdSource());
                playParams.setTvSection(infoBean.getTvSection());
                playParams.setPreviousId(infoBean.getPreviousId());
                playParams.setRecstats(infoBean.getRecstats());
                playParams.setDevicePushType(infoBean.getDevicePushType());
                playParams.setTimeDetail(infoBean.getTimeDetail());
                playParams.setDetailReady(infoBean.getDetailReady());
                playParams.setTimeAll(infoBean.getTimeAll());
                playParams.setChannelType("1");  //移动

                playParams.setBaikeId(infoBean.getBaikeId());
                playParams.setCityCode(infoBean.getCityCode());
                playParams.setLianBo(infoBean.getLianBo());
                playParams.setPlayFailureDuration(infoBean.getPlayFailureDuration());
                playParams.setSetName(infoBean.getSetName());
            }
        }

        if (null != dacParams) {
            if (infoBean != null) {
                dacParams.setUserkind(infoBean.getUserKind());
                dacParams.setUsermode(infoBean.getUsermode());
                // The passport id is copied only for user kinds 0 and 1; for any other kind,
                // dacParams keeps its current passport id.
                if (infoBean.getUserKind() == 0 || infoBean.getUserKind() == 1)
                    dacParams.setPassportid(infoBean.getPassportid());
                dacParams.setLianbo(ParseUtil.parseInt(infoBean.getLianBo()));
                dacParams.setDetailcost(ParseUtil.parseInt(infoBean.getDetailCost()));
                dacParams.setTab(infoBean.getTab());
                dacParams.setPlayForm(infoBean.getPlayForm());
                // As with playParams, the bean's previousId replaces the pvid taken from
                // GlobalConfig earlier in this method.
                dacParams.setPvid(infoBean.getPreviousId());
                dacParams.setYxid(infoBean.getYxid());
                dacParams.setDevicepushtype(infoBean.getDevicepushtype());
                dacParams.setReferpage(infoBean.getReferpage());
                dacParams.setRecstats(infoBean.getRecstats());
                dacParams.setLocation(infoBean.getLocation());
                dacParams.setGDCityCode(infoBean.getCityCode());
                dacParams.setBPPTopId(infoBean.getBPPTopId());
                dacParams.setBPPSecendId(infoBean.getBPPSecendId());
                dacParams.setRoomid(infoBean.getRoomId());
                dacParams.setPlayForm(infoBean.getPlayForm());
                dacParams.setDevicepushtype(infoBean.getDevicepushtype());
                dacParams.setVipType(infoBean.getVipType());
                dacParams.setTimeBetweenDetailStartAndEnd(infoBean.getDetailCost());
            }
            // The device, network and build fields below are filled on every play, whether or not
            // a bean is present.
            dacParams.setUid(GlobalConfig.getDeviceId2(context));
            dacParams.setTerminalVersion(GlobalConfig.getAppVerName(context));
            int netState = NetworkUtils.getNetworkType(context);
            // Maps the network type from NetworkUtils onto the access type: 0 becomes 1, 1 becomes
            // 0, and any other value becomes -1.
            if (0 == netState) {
                dacParams.setAccessType(1);
            } else if (1 == netState) {
                dacParams.setAccessType(0);
            } else {
                dacParams.setAccessType(-1);
            }
            // Manufacturer, model and device name are joined with | into one string, for example
            // Maker|ModelX|devx.
            dacParams.setUserType(android.os.Build.MANUFACTURER + "|" + android.os.Build.MODEL + "|" + android.os.Build.DEVICE);
            dacParams.setOSVersion(android.os.Build.VERSION.SDK_INT + "");
            // The device id joins the second device id and the MAC address with |.
            dacParams.setDeviceID(GlobalConfig.getDeviceId2(context) + "|" + NetworkUtils.getMacAddress(context));
            dacParams.setSdkruning(1);
            dacParams.setSdkversion(MediaSDK.getPPBoxVersion());
            String cpuModule = DeviceInfo.getCpuArch();
            dacParams.setCpuModule(cpuModule);
            dacParams.setResolution(DeviceInfo.getDisplayWidth(context) + "x" + DeviceInfo.getDisplayHeight(context));
            dacParams.setChannel(GlobalConfig.getChannel(context));
            DisplayMetrics metrics = context.getResources().getDisplayMetrics();
            dacParams.setResolution(metrics.widthPixels + "x" + metrics.heightPixels);
            dacParams.setOSVersion2(Build.VERSION.RELEASE);
            dacParams.setCpu(Build.CPU_ABI);
            dacParams.setRam(DeviceInfo.getTotalMemory(context));
        }

        if (null != dacOnlineParams) {
            // dacOnlineParams uses the same second device id as its user id, and the MAC address
            // alone as its device id.
            dacOnlineParams.setUserid(GlobalConfig.getDeviceId2(context));
            dacOnlineParams.setDeviceid(NetworkUtils.getMacAddress(context));
            dacOnlineParams.setPlt(GlobalConfig.getPlatform(context));
            dacOnlineParams.setTunnel(GlobalConfig.getChannel(context));
            if (infoBean != null) {
                dacOnlineParams.setBPPInfoID(infoBean.getBPPInfoID());
                dacOnlineParams.setBPPTopID(infoBean.getBPPTopId());
                dacOnlineParams.setBPPSecendID(infoBean.getBPPSecendId());
            }
        }
    }

    public void stop() {
        LogUtils.error("SNStats ==================================>>>>>>>>stop");
    }

    public void pause() {
    }

    public void resume() {
    }

    public void seekTo(long position) {
        // Each seek, whatever the position, sets firstFrameFlag on statsBase when statsBase
        // exists.
        if (statsBase != null)
            statsBase.firstFrameFlag = true;
    }


    /**
     * A quality switch updates ft and ftNow the same way play does and sends a SWITCH_QUALITY
     * heartbeat, but only when playParams exists. The flags on statsBase are set even when it does
     * not.
     */
    public void switchQuality(int ft) {
        LogUtils.error("SNStats 统计 --》 点击了切换码流了 SNStatsIPlayerImp ===== onFtChanged ft:" + ft);
        if (statsBase != null) {
            statsBase.skipResetFlag = true;
            statsBase.adReportedFlag = true; //标记已经上报过，不用上了
        }
        if (null != playParams) {
            playParams.setFt(String.valueOf(ft));
            playParams.setFtNow(ft < 0 ? "" : String.valueOf(ft));
            SNStatsHeartBeat.onEvent(HeartBeatAction.SWITCH_QUALITY, playParams);
        }
    }


    /**
     * Only the first call with a given statsBase reaches playComplete, because stoppedFlag is
     * checked on entry and set before the call. When statsBase is null, every call reaches
     * playComplete.
     */
    public void destroy() {
        LogUtils.error("SNStats ==================================>>>>>>>>destroy isPlayComplete:" + (statsBase != null && statsBase.stoppedFlag));
        if (null != statsBase) {
            if (statsBase.stoppedFlag)
                return;
            statsBase.stoppedFlag = true;
        }
        playComplete();
    }
}
