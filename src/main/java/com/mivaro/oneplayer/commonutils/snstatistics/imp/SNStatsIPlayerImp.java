/*
 * Turns player callbacks into playback statistics: it writes into the inherited playParams,
 * startPlayParams, dacParams and dacOnlineParams objects and the timing fields of statsBase, and
 * sends heartbeat events through SNStatsHeartBeat. Its timings assume this order:
 * onRequestPlayInfoStart, then onPlayInfo and onPlayerStrPrepared copy content and URL details,
 * then onStateChange, onInfo and onStarted track the player from init to first frame, and
 * onCompletion, onError or the stop state end the play through playComplete. Stage durations come
 * from a chain of elapsedRealtime stamps. Most steps store the time since lastEventTime and then
 * restamp it, so each value depends on the event just before it. Nearly every write is guarded by
 * a null check on its target object.
 */
package com.mivaro.oneplayer.commonutils.snstatistics.imp;

import android.net.Uri;
import android.os.SystemClock;
import android.text.TextUtils;

import com.zalnera.sdk.MediaSDK;
import com.zalnera.sdk.carrieroperator.status.ConfirmChoiceStatus;
import com.zalnera.sdk.carrieroperator.status.ConfirmContinueStatus;
import com.zalnera.sdk.carrieroperator.status.ConfirmStatus;
import com.mivaro.oneplayer.commonutils.control.callback.IPlayerCallBack;
import com.mivaro.oneplayer.commonutils.control.model.BoxPlayInfo;
import com.mivaro.oneplayer.commonutils.control.model.ErrMsg;
import com.mivaro.oneplayer.commonutils.control.model.PlayInfo;
import com.mivaro.oneplayer.commonutils.control.model.PlaySource;
import com.mivaro.oneplayer.commonutils.localconfig.GlobalConfig;
import com.mivaro.oneplayer.commonutils.setting.SettingConfig;
import com.mivaro.oneplayer.commonutils.snstatistics.DRMStatisticsInfo;
import com.mivaro.oneplayer.commonutils.snstatistics.SNStatsStartPlayParams;
import com.mivaro.oneplayer.commonutils.snstatistics.errorcode.SNStatsCodeHelper;
import com.mivaro.oneplayer.commonutils.snstatistics.heartbeat.HeartBeatAction;
import com.mivaro.oneplayer.commonutils.snstatistics.heartbeat.SNStatsHeartBeat;
import com.mivaro.oneplayer.utils.ParseUtil;
import com.mivaro.oneplayer.utils.log.LogUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Package-private callback sink. The parameter objects, statsBase, context and helpers such as
 * playComplete, getUrlStrParam and setErrorCodeInfo are inherited from SNStatsAbs, so this class
 * holds only the few timing fields declared below.
 */
class SNStatsIPlayerImp extends SNStatsAbs implements IPlayerCallBack {

    /**
     * Stamped with elapsedRealtime when onInfo gets category 602 and read when category 603
     * arrives, giving the time from the server request to the first packet; while it is still 0
     * that interval is not written.
     */
    private long serverRequestTime = 0l;//向中间服务器发起请求的时间

    /**
     * 上一个事件的起始时间
     */
    private long lastEventTime = 0l;

    /**
     * Last PlayInfo passed to onPlayInfo, possibly null. onPlayerStrPrepared, onStartAndShowIndeed
     * and onFtChanged read it later, so those callbacks see whatever the most recent onPlayInfo
     * stored.
     */
    private PlayInfo playInfo;
    /**
     * Stamped by onRequestPlayInfoStart and subtracted in onPlayInfo to get the
     * request-to-callback time. If onRequestPlayInfoStart never ran, the value stays 0 and the
     * result is the whole uptime since boot.
     */
    private long playInfoRequestTime = 0L;

    /**
     * Handed to MediaSDK.setCallback when the player enters state 1, right after playerInitTime is
     * stamped, so invoke measures from player init.
     */
    class MediaSdkInvoker {
        /**
         * Ignores code and message and writes the same elapsed time since playerInitTime into both
         * startPlayParams and playParams, whichever of them exist.
         */
        public void invoke(int code, String message) {
            if (startPlayParams != null) {
                startPlayParams.setSdk_p2pFirstFrameConsuming(SystemClock.elapsedRealtime() - playerInitTime);
            }
            if (playParams != null) {
                playParams.setSdk_p2pFirstFrameConsuming(SystemClock.elapsedRealtime() - playerInitTime);
            }
        }
    }

    /**
     * Called when play info arrives. The PlayInfo fields are copied first and the BoxPlayInfo
     * fields after that, so a null boxPlayInfo still leaves every PlayInfo-based field filled.
     */
    @Override
    public void onPlayInfo(BoxPlayInfo boxPlayInfo, PlayInfo info) {
        LogUtils.debug("SNStats 统计 --》 返回了BoxPlayInfo SNStatsIPlayerImp ===== onPlayInfo time:" + System.currentTimeMillis() + "；从起播开始的时间间隔：" + (SystemClock.elapsedRealtime() - (statsBase == null ? 0 : statsBase.watchStartTime)) + ";playInfo:" + (info == null ? "" : info.toString()));

        // 统计数据
        if (statsBase != null) {
            // Restarts the watch clock here, so later intervals in onPrepared, onStartIndeed and
            // the log lines are measured from the arrival of play info, not from the original
            // start.
            statsBase.watchStartTime = SystemClock.elapsedRealtime();
        }
        // resetRealtime is the base that onCarrierStatusChanged later subtracts to get
        // sdk_mrConsuming.
        if (playParams != null) {
            /**
             * 启播开始时间
             */
            playParams.resetRealtime = SystemClock.elapsedRealtime();
            // Both consuming values are taken from the SDK's own start-play statistics carried
            // inside PlayInfo.
            if (info != null) {
                playParams.playResponseConsuming = info.getStatisticsStartPlay().playResponseConsuming;
                playParams.playInfoAnalyzedConsuming = info.getStatisticsStartPlay().playInfoAnalyzedConsuming;
            }
            //盒子返回playInfo时间
            playParams.boxPlayTime = SystemClock.elapsedRealtime();
        }
        playInfo = info;
        if (playParams != null && info != null) {
            playParams.setPlaySource(info.getViewFrom());
            // Live content is keyed by section id and on-demand content by vid. The box program id
            // further down can still replace this video id when it is positive.
            if (info.isLive()) {
                playParams.setVideoId(info.getSectionId() + "");
            } else {
                playParams.setVideoId(info.getVid() + "");
            }
            // Must run before GlobalConfig.setContCoprChannel below. Read here, the value is still
            // the vid stored by the previous play, which makes it the previous id; after that call
            // it is this play's vid.
            playParams.setPreviousId(GlobalConfig.getContCoprChannel());
            playParams.setPlayModeType(info.isAudioMode() ? "1" : "0");
            playParams.setFt(String.valueOf(info.getFt()));
            // A negative ft is reported as an empty string in ftNow, while ft above keeps the raw
            // number; for example, ft -1 gives ft "-1" and ftNow "".
            playParams.setFtNow(info.getFt() < 0? "" : String.valueOf(info.getFt()));
            playParams.setMobileResponseTime(String.valueOf(info.getCarrierShowTime()));
            playParams.setPlayre("" + info.getStatisticsStartPlay().playResponseConsuming);
            playParams.setMr3("" + info.getCarrierBeginToContinueTime());
            // mr4 is "1" when the carrier choice flow ran and "2" otherwise;
            // onCarrierStatusChanged can later force it to "1".
            playParams.setMr4(info.isCarrierChoice() ? "1" : "2");
            playParams.setMr5("" + info.getCarrierChoiceToContinueTime());
            playParams.setSetId(info.getSid());
            playParams.setSetName(info.getsName());
            playParams.setCategoryName(info.getsName());//一级分类名称
            playParams.setPlayId(info.getVvid());
            playParams.setTokenId(info.getTokenId());
            playParams.setProgramNature(info.getProgramNature());
        }

        //启播统计相关
        if (startPlayParams != null && info != null) {
            startPlayParams.setSdk_error_data(info.getVvid(), "", "");
            startPlayParams.setPlayFt(info.getFt());
            startPlayParams.setSdk_streamSdkConsuming(info.getStatisticsStartPlay().playResponseConsuming);
            startPlayParams.setMerge_asConsuming(0, info.getStatisticsStartPlay().playResponseConsuming);
        }

        if (dacParams != null && info != null) {
            // DAC interface type is "4" for live and "3" for on-demand.
            if (info.isLive()) {
                dacParams.setInterfaceType("4");
            } else {
                dacParams.setInterfaceType("3");
            }
            dacParams.setSource(ParseUtil.parseInt(info.getViewFrom()));//来源
            // A terminal category of 0 is not written, so any value already in dacParams is kept.
            if (info.getTerminalCategory() != 0) {
                dacParams.setTerminalCategory(info.getTerminalCategory());
            }
            dacParams.setVvid(info.getVvid());
            dacParams.setTokenid(info.getTokenId());
            dacParams.setPushid(ParseUtil.parseInt(info.getPushId()));
            dacParams.setRefurl(info.getUrl());
            dacParams.setPlaymode2(info.isAudioMode() ? 1 : 0);
            dacParams.setPvid(GlobalConfig.getContCoprChannel());
            dacParams.setPassportid(info.getUsername());

        }
        // Live is sent as "2" and on-demand as "0" for liveondemand.
        if (dacOnlineParams != null && info != null) {
            dacOnlineParams.setLiveondemand(info.isLive() ? "2" : "0");
            dacOnlineParams.setVvid(info.getVvid());
            dacOnlineParams.setUsername(info.getUsername());
        }
        if (info != null) {
            //正常播放vid，存在gConfig中
            GlobalConfig.setContCoprChannel(info.getVid());

            String url = info.getUrl();
            // Play mode and protocol are first set from the PlayInfo URL here; onPlayerStrPrepared
            // overwrites them with the final play string when that string is not empty.
            if (!TextUtils.isEmpty(url)) {
                if (playParams != null) {
                    playParams.setPlayMode(url);
                    playParams.setPlayProtocol(url);
                }
                if (dacParams != null) {
                    dacParams.setPlaymode(url);//播放模式
                    dacParams.setPlayProtocol(url);//与playmode字段内容值一样
                    // Time from onRequestPlayInfoStart to this callback, written only when the URL
                    // is non-empty and dacParams exists.
                    dacParams.setTimeBetweenReqStreamAndCallBack(String.valueOf(SystemClock.elapsedRealtime() - playInfoRequestTime));
                }
            }
        }
        // Everything after this point needs box metadata. Without it the method ends with only the
        // PlayInfo fields filled.
        if (boxPlayInfo == null) {
            return;
        }
        if (dacParams != null) {
            // The long ids are narrowed with an int cast, so values beyond the int range wrap
            // around.
            dacParams.setChannelID((int) boxPlayInfo.getChannelID());
            dacParams.setChannelChineseName(boxPlayInfo.getProgramName());
            dacParams.setChannelCatID((int) boxPlayInfo.getTopID());
            dacParams.setSiriesid((int) boxPlayInfo.getCollectionID());
        }
        if (dacOnlineParams != null) {
            dacOnlineParams.setChannelid(boxPlayInfo.getChannelID() + "");
            dacOnlineParams.setChannelname(boxPlayInfo.getProgramName() + "");
            dacOnlineParams.setCategoryid((int) boxPlayInfo.getCollectionID());
        }
        //盒子重要属性设置
        if (playParams != null) {
            playParams.setVideoCate(boxPlayInfo.getTopID() + "");
            playParams.setBaikeId(boxPlayInfo.getTopID() + "");
            playParams.setSeriesId(boxPlayInfo.getCollectionID() + "");
            playParams.setCharge(boxPlayInfo.isNeedToPay() ? "1" : "0");
            playParams.setChannelName(boxPlayInfo.getProgramName());
            playParams.setChannelChineseName(boxPlayInfo.getProgramName());
        }
        // Program details exist only when both data and program are present. Otherwise the
        // channel-level fields above are the only box data recorded.
        if (boxPlayInfo.getData() != null && boxPlayInfo.getData().getProgram() != null) {
            //播放信息
            BoxPlayInfo.DataBean.ProgramBean programBean = boxPlayInfo.getData().getProgram();
            if (dacParams != null) {
                dacParams.setZTname(programBean.getNm());
                dacParams.setType((int) programBean.getTbcId());
            }
            //根据vt来区分专辑或者视频
            long vt = programBean.getVt();
            // vt selects how the program is recorded. With vt 3 and id 123, videoId becomes "123"
            // and playType "2". With vt 4 and the same id, playType is "1" and the id also goes
            // into every section field. Any other vt only sets the video name. An id of 0 or below
            // never replaces the video id.
            if (vt == 3) {
                if (playParams != null) {
                    long id = programBean.getId();
                    if (id > 0) {
                        playParams.setVideoId(id + "");
                    }
                    playParams.setPlayType("2");
                    playParams.setVideoName(programBean.getNm());
                }
            } else if (vt == 4) {
                if (playParams != null) {
                    playParams.setPlayType("1");
                    long id = programBean.getId();
                    if (id > 0) {
                        playParams.setVideoId(id + "");
                    }
                    playParams.setSectionId(programBean.getId() + "");
                    playParams.setSectionIdOnline(programBean.getId() + "");
                    playParams.setSectionName(programBean.getNm());
                }
                if (dacParams != null) {
                    dacParams.setSectionid((int) programBean.getId());
                }
                if (dacOnlineParams != null) {
                    dacOnlineParams.setSectionid((int) programBean.getId());
                }
            } else {
                if (playParams != null) {
                    playParams.setVideoName(programBean.getNm());
                }
            }
            // Duration is copied only when resourceInfo exists, even though the value read comes
            // from the media object itself.
            if (programBean.getMedia() != null && programBean.getMedia().getResourceInfo() != null) {
                if (playParams != null) {
                    playParams.setVideoSecond(programBean.getMedia().getDuration() + "");
                }
                if (dacParams != null) {
                    dacParams.setVideoSecond("" + programBean.getMedia().getDuration());
                }
            }
        }
    }

    /**
     * Called once the final play string has been built. It records URL details, repeats the box
     * metadata copy from onPlayInfo, matches the bandwidth and file entries to the URL parameters,
     * and stamps adStartTime and lastEventTime for the timings that follow.
     */
    @Override
    public void onPlayerStrPrepared(BoxPlayInfo boxPlayInfo, Map<String, String> runMap, String playStr, long dtt) {
        LogUtils.debug("SNStats 统计 --》 拼串完成 SNStatsIPlayerImp ===== onPlayerStrPrepared time:" + System.currentTimeMillis() + "；从起播开始的时间间隔：" + (SystemClock.elapsedRealtime() - (statsBase == null ? 0 : statsBase.watchStartTime)) + ";playInfo:" + (boxPlayInfo == null ? "" : boxPlayInfo.resourceJsonStr) + ";playStr:" + playStr);

        if (playParams != null) {
            // sdk_streamingConsuming comes from the PlayInfo saved by onPlayInfo, so it stays
            // unset if that callback has not run or carried no start-play statistics.
            playParams.urlCompleteTime = SystemClock.elapsedRealtime();
            if (playInfo != null && playInfo.getStatisticsStartPlay() != null) {
                playParams.sdk_streamingConsuming = playInfo.getStatisticsStartPlay().sdk_streamingConsuming;
            }
        }

        if (!TextUtils.isEmpty(playStr)) {
            if (dacParams != null) {
                dacParams.setPlaymode(playStr);
            }
            if (playParams != null) {
                playParams.setPlayMode(playStr);
                playParams.setPlayProtocol(playStr);
                playParams.setMobileServer(playStr);
                // The scheme, host and last path segment all come from one parse of playStr. Any
                // of them can be null for a string that is not a full URL.
                Uri uri = Uri.parse(playStr);
                playParams.setUrlscheme(uri.getScheme());
                playParams.setUrlhost(uri.getHost());
                String fileName = uri.getLastPathSegment();
                playParams.setUrlfilename(fileName);
                if (fileName != null) {
                    // The extension is the second dot-separated piece. "index.m3u8" gives "m3u8",
                    // but "a.b.mp4" gives "b"; a name with no dot leaves urlext unset.
                    if (fileName.contains(".")) {
                        String[] fileNames = fileName.split("\\.");
                        if (fileNames.length > 1) {
                            playParams.setUrlext(fileNames[1]);
                        }
                    }
                }

                if (playStr
                        .startsWith("http")) {
                    if (playStr
                            .startsWith("http://127.0.0.1")) {
                        playParams.setContentsource("0");
                    } else {
                        playParams.setContentsource("1");
                    }
                }
            }
        }

        //盒子重要属性设置
        if (boxPlayInfo != null) {
            if (dacParams != null) {
                dacParams.setChannelID((int) boxPlayInfo.getChannelID());
                dacParams.setChannelChineseName(boxPlayInfo.getProgramName());
                dacParams.setChannelCatID((int) boxPlayInfo.getTopID());
                dacParams.setSiriesid((int) boxPlayInfo.getCollectionID());
            }
            if (dacOnlineParams != null) {
                dacOnlineParams.setChannelid(boxPlayInfo.getChannelID() + "");
                dacOnlineParams.setChannelname(boxPlayInfo.getProgramName() + "");
                dacOnlineParams.setCategoryid((int) boxPlayInfo.getCollectionID());
            }
            if (playParams != null) {
                playParams.setVideoCate(boxPlayInfo.getTopID() + "");
                playParams.setBaikeId(boxPlayInfo.getTopID() + "");
                playParams.setSeriesId(boxPlayInfo.getCollectionID() + "");
                playParams.setCharge(boxPlayInfo.isNeedToPay() ? "1" : "0");
                playParams.setChannelName(boxPlayInfo.getProgramName());
                playParams.setChannelChineseName(boxPlayInfo.getProgramName());
            }
        }
        // Repeats the vt-based program handling from onPlayInfo, then also uses the URL's mt and
        // ft parameters to pick bandwidth and file details.
        if (boxPlayInfo != null && boxPlayInfo.getData() != null && boxPlayInfo.getData().getProgram() != null) {
            //播放信息
            BoxPlayInfo.DataBean.ProgramBean programBean = boxPlayInfo.getData().getProgram();
            if (dacParams != null) {
                dacParams.setZTname(programBean.getNm());
                dacParams.setType((int) programBean.getTbcId());
            }
            //根据vt来区分专辑或者视频
            long vt = programBean.getVt();
            if (vt == 3) {
                if (playParams != null) {
                    long id = programBean.getId();
                    if (id > 0) {
                        playParams.setVideoId(id + "");
                    }
                    playParams.setPlayType("2");
                    playParams.setVideoName(programBean.getNm());
                }
            } else if (vt == 4) {
                if (playParams != null) {
                    playParams.setPlayType("1");
                    long id = programBean.getId();
                    if (id > 0) {
                        playParams.setVideoId(id + "");
                    }
                    playParams.setSectionId(programBean.getId() + "");
                    playParams.setSectionIdOnline(programBean.getId() + "");
                    playParams.setSectionName(programBean.getNm());
                }
                if (dacParams != null) {
                    dacParams.setSectionid((int) programBean.getId());
                }
                if (dacOnlineParams != null) {
                    dacOnlineParams.setSectionid((int) programBean.getId());
                }
            } else {
                if (playParams != null) {
                    playParams.setVideoName(programBean.getNm());
                }
            }
            if (programBean.getMedia() != null && programBean.getMedia().getResourceInfo() != null) {
                if (playParams != null) {
                    playParams.setVideoSecond(programBean.getMedia().getDuration() + "");
                }
                if (dacParams != null) {
                    dacParams.setVideoSecond("" + programBean.getMedia().getDuration());
                }

                //从playInfo中的资源信息获取ft=mp4文件标识
                BoxPlayInfo.DataBean.ProgramBean.MediaBean.ResourceInfoBean resourceInfo = programBean.getMedia().getResourceInfo();
                //按播放串中的mt匹配带宽调度信息
                if (programBean.getMedia() != null
                        && programBean.getMedia().getDtList() != null
                        && programBean.getMedia().getDtList().size() > 0
                        && playStr != null) {
                    Uri url = Uri.parse(playStr);
                    String mt = getUrlStrParam(url, "mt");
                    for (BoxPlayInfo.DataBean.ProgramBean.MediaBean.DtBean dtBean : programBean.getMedia().getDtList()) {
                        if (dtBean != null && dtBean.getMt() != null && dtBean.getMt().equals(mt)) {
                            if (playParams != null) {
                                playParams.setPlayReturnBWType(String.valueOf(dtBean.getBwt()));
                                //获取带宽调度类型
                                playParams.setBandwidthSchedulingType(String.valueOf(dtBean.getBwt()));
                                playParams.setBwt(String.valueOf(dtBean.getBwt()));
                                playParams.setCdnIp(dtBean.getSh());
                            }
                            if (dacParams != null) {
                                dacParams.setBwtype(dtBean.getBwt());
                            }
                        }
                    }

                }
                // The ft parameter from the URL picks the resource item. Only the first item whose
                // ft matches supplies the MP4 file name, because the loop breaks there.
                if (!TextUtils.isEmpty(playStr) && resourceInfo.getItem() != null && resourceInfo.getItem().size() > 0) {
                    Uri url = Uri.parse(playStr);
                    String ft = getUrlStrParam(url, "ft");
                    int currentft = ParseUtil.parseInt(ft);
                    List<BoxPlayInfo.DataBean.ProgramBean.MediaBean.ResourceInfoBean.ItemBean> items = resourceInfo.getItem();
                    if (items != null && items.size() > 0) {
                        for (BoxPlayInfo.DataBean.ProgramBean.MediaBean.ResourceInfoBean.ItemBean itemBean : items) {
                            if (itemBean != null && itemBean.getFt() == currentft) {
                                if (dacParams != null) {
                                    dacParams.setMP4FileName(itemBean.getRid());
                                }
                                if (playParams != null) {
                                    playParams.setMp4FileName(itemBean.getRid());
                                }
                                break;
                            }
                        }
                    }
                }
            }
        }

        //移动专用属性
        if (runMap != null) {
            if (playParams != null) {
                playParams.setMobileStatus(runMap.get("r1"));
                playParams.setMobileOrderFetch(runMap.get("r3"));
                playParams.setMobilePlaySource(runMap.get("r4"));
                playParams.setCarrierType(runMap.get("r6"));
                playParams.setMobileOrderFetch(runMap.get("r7"));
            }
            if (dacParams != null) {
                dacParams.setMobileStatus(ParseUtil.parseInt(runMap.get("r1")));
                dacParams.setMobileNum(runMap.get("r2"));
                dacParams.setMobileOrderFetch(ParseUtil.parseInt(runMap.get("r3")));
                dacParams.setMobilePlaySource(ParseUtil.parseInt(runMap.get("r4")));
            }
        }
        if (playParams != null) {
            // reservedTimeTwo marks when the play string became ready, taken just before
            // adStartTime below.
            playParams.reservedTimeTwo = SystemClock.elapsedRealtime();
        }
        if (statsBase != null) {
            // adStartTime is the start of the interval onStartIndeed reports as the start-play
            // time and the URL-to-start time.
            statsBase.adStartTime = SystemClock.elapsedRealtime();
            if (playParams != null) {
                playParams.setIsPlaySuccess("1");
                // The statistics mark is copied from the shared DRMStatisticsInfo singleton. The
                // exact value "dashInterTrust" marks the play as DRM and sets player type "4".
                statsBase.statsMark = DRMStatisticsInfo.instance.drmName;//调用方传入的统计标记
                if (!TextUtils.isEmpty(statsBase.statsMark) && statsBase.statsMark.equals("dashInterTrust")) {
                    playParams.setDrmPlay("1");
                    playParams.setPlayerType("4");
                }
            }
        }

        //DAC相关属性
        if (dacParams != null) {
            // DAC player status moves through "10" at init, "30" at the play info request, "40"
            // here and "60" at the first packet, as set by the callbacks in this class.
            dacParams.setPlayerStatus("40");

            if (!TextUtils.isEmpty(playStr)) {
                Uri url = Uri.parse(playStr);
                String sh = getUrlStrParam(url, "sh");
                dacParams.setPlaysh(sh);
            }
        }

        // Starts the lastEventTime chain that the onInfo stage timings subtract from.
        lastEventTime = SystemClock.elapsedRealtime();
    }

    @Override
    public void onBufferingUpdate(int percent) {

    }

    /**
     * A normal end. It records stop reason "0" and then finishes through playComplete.
     */
    @Override
    public void onCompletion(PlaySource playSource) {
        LogUtils.debug("SNStats  统计播放完成 SNStatsIPlayerImp ===== onCompletion time:" + System.currentTimeMillis() + "；从起播开始的时间间隔：" + (SystemClock.elapsedRealtime() - (statsBase == null ? 0 : statsBase.watchStartTime)));

        if (playParams != null) {
            playParams.setPlayStopReason("0");//0:正常播放结束
        }
        playComplete();
    }

    /**
     * Sorts out which reported error to record as the play's error, marks the play failed, sends
     * error, finish and stop heartbeats in that order, and finishes through playComplete. It
     * always returns false.
     */
    @Override
    public boolean onError(ArrayList<ErrMsg> errMsgs) {
        LogUtils.error("SNStats  统计播放出错 SNStatsIPlayerImp ===== onError time:" + System.currentTimeMillis() + "；从起播开始的时间间隔：" + (SystemClock.elapsedRealtime() - (statsBase == null ? 0 : statsBase.watchStartTime)));

        LogUtils.error("SNStats  播放出错errMsgs:" + errMsgs);
        // A null or empty list skips error code selection, but the failure fields and heartbeats
        // below are still written.
        if (errMsgs != null && !errMsgs.isEmpty()) {
            //错误来源的优先级，越靠后越优先
            int[] errorPriority = {3, 2, 1, 4, 5, 0};
            ErrMsg errMsg = null;
            for (ErrMsg current : errMsgs) {
                if (current != null) {
                    // Every non-null error, not just the chosen one, is passed to
                    // SNStatsCodeHelper so the start-play parameters see all codes.
                    if (startPlayParams != null && playParams != null) {
                        SNStatsCodeHelper.setStartPlayParams(current.getWhat(), startPlayParams, playParams);
                    }
                    if (errMsg != null) {
                        int currentPriority = 0;
                        int errMsgPriority = 0;
                        // A source not in the array keeps priority 0, the same as source 3, so it
                        // never replaces an earlier pick.
                        for (int i = 0; i < errorPriority.length; i++) {
                            if (errorPriority[i] == current.getSource()) {
                                currentPriority = i;
                            }
                            if (errorPriority[i] == errMsg.getSource()) {
                                errMsgPriority = i;
                            }
                        }
                        // Ties keep the earlier error, so among errors with equal priority the
                        // first one in the list wins.
                        if (currentPriority <= errMsgPriority) {
                            continue;
                        }
                    }
                    errMsg = current;
                }
            }
            if (errMsg != null) {
                // Only the winning error's code and source are recorded.
                setErrorCodeInfo(errMsg.getWhat(), errMsg.getSource());
            }
        }

        if (playParams != null) {
            playParams.setPlayStopReason("2");//2:播放失败
        }
        if (dacParams != null) {
            dacParams.setPlayStopReason(2);//2:播放失败
            // The failure duration is measured from dacStartTime, which onStartIndeed sets.
            dacParams.setPlayfailureduration((int) (SystemClock.elapsedRealtime() - statsBase.dacStartTime));
        }

        SNStatsHeartBeat.onEvent(HeartBeatAction.PLAY_ERROR, playParams);
        SNStatsHeartBeat.onEvent(HeartBeatAction.PLAY_FINISH, playParams);
        SNStatsHeartBeat.onEvent(HeartBeatAction.PLAY_STOP, playParams);

        playComplete();
        return false;
    }

    /**
     * Maps player state codes (named in the log lines) to status fields, timing stamps and
     * heartbeat actions. Codes not handled by the switch are ignored.
     */
    @Override
    public void onStateChange(int state) {
        switch (state) {
            case 1:
                LogUtils.debug("SNStats onStateChange STATE_INITIALIZE");
                // Init restarts both the lastEventTime chain and playerInitTime, so every later
                // stage interval of this play is measured from here.
                lastEventTime = SystemClock.elapsedRealtime();
                playerInitTime = SystemClock.elapsedRealtime();
                // A new MediaSdkInvoker is registered on channel 0 each time the player
                // initialises.
                MediaSDK.setCallback(0, new MediaSdkInvoker());
                if (playParams != null) {
                    // "2" marks a play not yet successful; the prepared and playing states and
                    // onStartAndShowIndeed set it to "1".
                    playParams.setIsPlaySuccess("2");
                }
                if (dacParams != null) {
                    //初始化播放器
                    dacParams.setPlayerStatus("10");
                }
                SNStatsHeartBeat.onEvent(HeartBeatAction.INITIALIZE, playParams);
                break;
            case 3:
                LogUtils.debug("SNStats onStateChange STATE_PREPARED");
                if (playParams != null) {
                    // sdk_playerFirstFrameRenderConsuming is the time since the last chain stamp,
                    // which any onInfo stage event arriving after init will already have moved.
                    playParams.setStatus("1");//初始化
                    playParams.setIsPlaySuccess("1");
                    //记录准备阶段的时间
                    playParams.sdk_playerFirstFrameRenderConsuming = SystemClock.elapsedRealtime() - lastEventTime;
                }
                if (dacParams != null) {
                    //初始化
                    dacParams.setTimeInitPlayerUI(String.valueOf(SystemClock.elapsedRealtime() - playerInitTime));
                }
                break;

            case 4:
                LogUtils.debug("SNStats onStateChange STATE_PLAYING ");
                if (playParams != null) {
                    playParams.setStatus("4");//播放中
                    playParams.setIsPlaySuccess("1");
                    // playStartTime is stamped on every entry into playing. The pause, stop and
                    // completion branches measure play time from it, so after a resume the
                    // duration counts from the latest resume.
                    playParams.startRealtime = SystemClock.elapsedRealtime();
                }
                if (statsBase != null) {
                    statsBase.playStartTime = SystemClock.elapsedRealtime();
                    statsBase.onPlaying();
                    statsBase.playingHBT();
                }
                break;
            case 5:
                LogUtils.debug("SNStats onStateChange STATE_PAUSED");
                if (playParams != null) {
                    playParams.setStatus("3");//已暂停

                    // Durations are written only when playback has actually started (playStartTime
                    // > 0); for example, a pause 4000 ms after playing began records 4000 as both
                    // effective and total play time.
                    if (statsBase != null && statsBase.playStartTime > 0) {
                        //有效播放时长
                        playParams.setPlayTimeEffective(SystemClock.elapsedRealtime() - statsBase.playStartTime);
                        //即时更新播放时长数据
                        playParams.setPlayTime(SystemClock.elapsedRealtime() - statsBase.playStartTime);
                    }
                    if (statsBase != null) {
                        statsBase.pauseHBT();
                    }

                    // A background check is started on each pause: after one second, if the app is
                    // no longer in the foreground and a video id is known, the play status goes to
                    // "6" for the onPlayPause report and is then put back to "1".
                    Thread thread = new Thread(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                // An interrupted sleep is logged and the checks still run at once.
                                Thread.sleep(1000);
                            } catch (InterruptedException e) {
                                e.printStackTrace();
                            }
                            // Each guard ends the check quietly, so a pause while the app stays in
                            // the foreground, or before a video id is known, reports nothing.
                            if (context == null) {
                                return;
                            }
                            if (isRunningForeground(context)) {
                                return;
                            }
                            if (playParams == null) {
                                return;
                            }
                            if (TextUtils.isEmpty(playParams.getVideoId())) {
                                return;
                            }

                            if (statsBase == null) {
                                return;
                            }
                            //------退至后台
                            playParams.setPlayStatus("6");
                            //埋点埋“退至后台”
                            statsBase.onPlayPause();
                            playParams.setPlayStatus("1");
                        }
                    });
                    thread.start();
                }
                if (dacParams != null) {
                    dacParams.setPlayStopReason(1);//暂停播放
                }
                break;
            case 6:
                LogUtils.debug("SNStats onStateChange STATE_STOPED");
                if (playParams != null) {
                    playParams.setPlayStopReason("1");//1:退出播放
                    playParams.setStatus("5");//已停止
                    if (statsBase != null && statsBase.playStartTime > 0) {
                        //有效播放时长
                        playParams.setPlayTimeEffective(SystemClock.elapsedRealtime() - statsBase.playStartTime);
                        //即时更新播放时长数据
                        playParams.setPlayTime(SystemClock.elapsedRealtime() - statsBase.playStartTime);
                    }

                    String playType = playParams.getPlayType();
                    // playType "1" is the one set for vt 4 programs. Stopping one sets
                    // skipResetFlag, which only onFtFinalPlay clears.
                    if (!TextUtils.isEmpty(playType) && playType.equals("1")) {
                        if (statsBase != null && !statsBase.skipResetFlag) {
                            statsBase.skipResetFlag = true;
                        }
                    }

                    if (statsBase != null) {
                        statsBase.pauseHBT();
                    }
                    // Inside the playParams check, so a stop with no playParams never calls
                    // playComplete.
                    playComplete();
                }
                if (dacParams != null) {
                    dacParams.setPlayStopReason(0);//用户退出
                }
                break;
            case 7:
                LogUtils.debug("SNStats onStateChange STATE_PLAY_COMPLETED");
                // Completion records the durations and ends the heartbeat with cancelHBT instead
                // of pauseHBT, then sends finish and stop events; this branch does not call
                // playComplete itself.
                if (playParams != null) {
                    if (statsBase != null && statsBase.playStartTime > 0) {
                        //有效播放时长
                        playParams.setPlayTimeEffective(SystemClock.elapsedRealtime() - statsBase.playStartTime);
                        //即时更新播放时长数据
                        playParams.setPlayTime(SystemClock.elapsedRealtime() - statsBase.playStartTime);
                    }
                }
                if (statsBase != null) {
                    statsBase.cancelHBT();
                }
                SNStatsHeartBeat.onEvent(HeartBeatAction.PLAY_FINISH, playParams);
                SNStatsHeartBeat.onEvent(HeartBeatAction.PLAY_STOP, playParams);
                break;
            case 8:
                // State 8 marks buffering ("2"); state 9 goes back to playing ("4") without
                // touching playStartTime.
                if (playParams != null) {
                    playParams.setStatus("2");//缓冲中
                }
                break;
            case 9:
                if (playParams != null) {
                    playParams.setStatus("4");//播放中
                }
                break;
        }
    }

    /**
     * Records how long it took for a picture to be ready, measured from the most recent seek when
     * it came after the watch clock was reset, otherwise from that reset.
     */
    @Override
    public void onPrepared() {
        LogUtils.debug("SNStats 统计播放器准备好了 SNStatsIPlayerImp ===== onPrepared time:" + System.currentTimeMillis() + "；从起播开始的时间间隔：" + (SystemClock.elapsedRealtime() - (statsBase == null ? 0 : statsBase.watchStartTime)));

        if (playParams != null) {
            playParams.onPreparedTime = SystemClock.elapsedRealtime();
            // The return keeps the random fallback below for the case with no watch start time.
            if (statsBase != null && statsBase.watchStartTime > 0) {
                if (statsBase.lastSeekTime > 0 && statsBase.lastSeekTime > statsBase.watchStartTime) {
                    playParams.setProgramShowConsuming(SystemClock.elapsedRealtime() - statsBase.lastSeekTime);
                } else {
                    playParams.setProgramShowConsuming(SystemClock.elapsedRealtime() - statsBase.watchStartTime);
                }
                return;
            }
            // Math.random() is in [0, 1), so the value lies in [100, 1100) ms; for example, 0.5
            // gives (0.5 + 0.1) * 1000 = 600.
            playParams.setProgramShowConsuming((long) ((Math.random() + 0.1) * 1000));//模拟切画面时间，100~1100毫秒
        }
    }

    /**
     * Marks the start of the play info request: the stamp is what onPlayInfo subtracts, and DAC
     * status becomes "30".
     */
    @Override
    public void onRequestPlayInfoStart() {
        playInfoRequestTime = SystemClock.elapsedRealtime();
        if (dacParams != null) {
            dacParams.setPlayerStatus("30");
        }
    }

    /**
     * Called when playback has started and is shown. It confirms success, records the API mode
     * from the saved PlayInfo when present, and lets statsBase report the start.
     */
    @Override
    public void onStartAndShowIndeed() {
        LogUtils.error("SNStats 统计 --》 开始播放并渲染展示出来了 SNStatsIPlayerImp ===== onStartAndShowIndeed time:" + System.currentTimeMillis());
        if (playParams != null) {
            //播放成功标识
            playParams.setIsPlaySuccess("1");
            if (playInfo != null) {
                playParams.setApimode(playInfo.isApiModEnable() ? 1 : 0);
            }

        }
        if (statsBase != null) {
            statsBase.onPlayStart();
        }
    }

    /**
     * Called when rendering starts. It stamps dacStartTime, which onError and the buffering report
     * use, and turns adStartTime and watchStartTime into start-play delays.
     */
    @Override
    public void onStartIndeed() {
        LogUtils.error("SNStats 统计 --》 开始渲染 SNStatsIPlayerImp ===== onStartIndeed time:" + System.currentTimeMillis() + "；从起播开始的时间间隔：" + (SystemClock.elapsedRealtime() - (statsBase == null ? 0 : statsBase.watchStartTime)));

        if (statsBase != null) {
            statsBase.dacStartTime = SystemClock.elapsedRealtime();
        }
        if (playParams != null) {
            playParams.reservedTimeOne = SystemClock.elapsedRealtime();
            playParams.setPlayStatus("1");
            //开始播放时间
            if (statsBase != null && statsBase.adStartTime > 0) {
                long startPlayTime = SystemClock.elapsedRealtime() - statsBase.adStartTime;
                //开始播放时间
                if (startPlayTime > 0) {
                    playParams.setStartPlayTime(String.valueOf(startPlayTime));
                    playParams.setPlayDelay(startPlayTime);
                }
            }

        }

        if (dacParams != null) {
            if (statsBase != null) {
                if (statsBase.watchStartTime > 0) {
                    // Whole seconds by integer division (for example, 2500 ms gives 2), while
                    // timePlayStart keeps the millisecond value.
                    dacParams.setTimeBetweenStartAndPlay((int) ((SystemClock.elapsedRealtime() - statsBase.watchStartTime) / 1000));
                    dacParams.setTimePlayStart(String.valueOf(SystemClock.elapsedRealtime() - statsBase.watchStartTime));
                }
                if (statsBase.adStartTime > 0) {
                    dacParams.setTimeBetweenUrlAndStart(String.valueOf(SystemClock.elapsedRealtime() - statsBase.adStartTime));
                }
            }

        }

        if (dacOnlineParams != null) {
            if (statsBase != null && statsBase.adStartTime > 0) {
                dacOnlineParams.setLt(String.valueOf(SystemClock.elapsedRealtime() - statsBase.adStartTime));
            }
        }

        if (dacParams != null) {
            // Marks the DAC record as successful and playing with error code 0, regardless of
            // earlier error fields.
            dacParams.setIsSuccess(1);
            dacParams.setIsPlay(1);
            dacParams.setErrorcode(0);
        }
    }

    /**
     * The PLAY_RATE heartbeat is sent and the heartbeat rate adjusted before the new speed is
     * written into playParams.
     */
    @Override
    public void onPlayRate(float playRate) {
        //倍速播放的埋点
        SNStatsHeartBeat.onEvent(HeartBeatAction.PLAY_RATE, playParams);
        //倍速播放的心跳修正
        if (statsBase != null) {
            statsBase.changePlayRateHBT();
        }
        if (playParams != null) {
            // The rate is stored as a string with two decimal places.
            playParams.setPlayspeed(ParseUtil.parseFloatToStringWith2Digit(playRate));
        }
    }

    /**
     * Records the decoder and player type and copies the download speed and stage timestamps from
     * timeParam into playParams and startPlayParams.
     */
    @Override
    public void onStarted(PlaySource playSource, final Map<String, String> timeParam) {
        LogUtils.debug("SNStats 统计播放器开始播放 SNStatsIPlayerImp ===== onStarted time:" + System.currentTimeMillis());
        int decodeType = 0;
        if (playSource != null) {
            decodeType = playSource.getDecodeType();
        }
        // -1 means the source left the choice to settings: a video decode setting of 0 gives 2,
        // anything else gives 1. A null playSource gives 0 and skips this fallback.
        if (decodeType == -1) {
            if (SettingConfig.PlayerInfo.getVideoDecodeType(context) == 0) {
                decodeType = 2;
            } else {
                decodeType = 1;
            }
        }
        if (playParams != null) {
            playParams.setDecodeMode(decodeType + "");//解码方式
        }
        if (dacParams != null) {
            dacParams.setDecodemode(decodeType);//解码方式
        }
        if (dacOnlineParams != null) {
            dacOnlineParams.setDecodemode(decodeType + "");//解码方式
        }
        int playerType = 0;
        if (playSource != null) {
            playerType = playSource.getPlayerType();
        }
        // -1 again falls back to settings: a base player setting of 1 gives 1, anything else gives
        // 2.
        if (playerType == -1) {
            if (SettingConfig.PlayerInfo.getBasePlayerType(context) == 1) {
                playerType = 1;
            } else {
                playerType = 2;
            }
        }
        if (playParams != null) {
            // Player type 2 is reported as "1" and type 1 as "0"; any other value leaves the
            // playParams field unchanged, while dacParams gets 1 only for type 2 and 0 otherwise.
            if (playerType == 2) {
                playParams.setPlayerType("1");
            } else if (playerType == 1) {
                playParams.setPlayerType("0");
            }
        }
        if (dacParams != null) {
            dacParams.setPlayertype(playerType == 2 ? 1 : 0);//播放器类型
        }
        if (dacParams != null && timeParam != null) {
            String avgDownLoadSpeed = timeParam.get("downLoadSpeed");
            if (!TextUtils.isEmpty(avgDownLoadSpeed)) {
                dacParams.setAverageDownloadSpeed(ParseUtil.parseInt(avgDownLoadSpeed));
            }
        }

        //各种环节的消耗时间和CDL下载时间
        if (playParams != null && timeParam != null) {
            String avgDownLoadSpeed = timeParam.get("downLoadSpeed");
            if (!TextUtils.isEmpty(avgDownLoadSpeed)) {
                playParams.setAvgDownloadSpeed(avgDownLoadSpeed);
            }

            // Every timestamp defaults to 0 when its key is missing or empty, so a difference with
            // one missing end equals the other timestamp itself, or its negative.
            long timeP2pBegin = 0L;
            //p2p 开始下载
            String p2pBeginTimeString = timeParam.get("p2pBeginTime");
            if (!TextUtils.isEmpty(p2pBeginTimeString)) {
                timeP2pBegin = ParseUtil.parseLong(p2pBeginTimeString);
            }

            long timeP2pEnd = 0L;
            //p2p 结束下载
            String p2pEndTimeString = timeParam.get("p2pEndTime");
            if (!TextUtils.isEmpty(p2pEndTimeString)) {
                timeP2pEnd = ParseUtil.parseLong(p2pEndTimeString);
            }

            long timeReceiveConnect = 0L;
            //从调度服务器链接
            String receiveConnectTimeString = timeParam.get("receive_connect_time_utc");
            if (!TextUtils.isEmpty(receiveConnectTimeString)) {
                timeReceiveConnect = ParseUtil.parseLong(receiveConnectTimeString);
            }

            long timeRequestCdn = 0L;
            //向CDN请求数据
            String requestCdnTimeString = timeParam.get("request_cdn_time_utc");
            if (!TextUtils.isEmpty(requestCdnTimeString)) {
                timeRequestCdn = ParseUtil.parseLong(requestCdnTimeString);
            }

            long timeResponseCdn = 0L;
            //CDN返回数据
            String responseCdnTimeString = timeParam.get("response_cdn_time_utc");
            if (!TextUtils.isEmpty(responseCdnTimeString)) {
                timeResponseCdn = ParseUtil.parseLong(responseCdnTimeString);
            }

            long timeSendData = 0L;
            //向播放器发送数据
            String sendDataTimeString = timeParam.get("send_data_time_utc");
            if (!TextUtils.isEmpty(sendDataTimeString)) {
                timeSendData = ParseUtil.parseLong(sendDataTimeString);
            }

            /**
             * P2P消耗时间
             */
            playParams.sdk_p2pGotDataConsuming = timeP2pEnd - timeP2pBegin;
            /**
             * 调度服务器链接消耗时间
             */
            playParams.sdk_peerPrepareCousming = timeRequestCdn - timeReceiveConnect;
            /**
             * 调度服务器向CDN请求链接消耗时间
             */
            playParams.sdk_peerResponsCDNConsuming = timeResponseCdn - timeRequestCdn;
            /**
             * 调度服务器向播放器发送数据消耗时间
             */
            playParams.sdk_peerGotDataConsuming = timeSendData - timeResponseCdn;
        }
        //启播统计相关
        if (startPlayParams != null && timeParam != null) {
            String p2pBeginTimeString = timeParam.get("p2pBeginTime");
            if (!TextUtils.isEmpty(p2pBeginTimeString)) {
                startPlayParams.setSdk_p2PGotRequestTime(ParseUtil.parseLong(p2pBeginTimeString));
            }

            //p2p 结束下载
            String p2pEndTimeString = timeParam.get("p2pEndTime");
            if (!TextUtils.isEmpty(p2pEndTimeString)) {
                startPlayParams.setSdk_p2PSendFirstPacketTime(ParseUtil.parseLong(p2pEndTimeString));
            }

            //平均下载速度
            String avgDownLoadSpeed = timeParam.get("downLoadSpeed");
            if (!TextUtils.isEmpty(avgDownLoadSpeed)) {
                startPlayParams.setDownloadSpeed(ParseUtil.parseInt(avgDownLoadSpeed));
            }

            //从调度服务器链接
            String receiveConnectTimeString = timeParam.get("receive_connect_time_utc");
            if (!TextUtils.isEmpty(receiveConnectTimeString)) {
                startPlayParams.setSdk_peerReceiveConnectTime(ParseUtil.parseLong(receiveConnectTimeString));
            }

            //向CDN请求数据
            String requestCdnTimeString = timeParam.get("request_cdn_time_utc");
            if (!TextUtils.isEmpty(requestCdnTimeString)) {
                startPlayParams.setSdk_peerRequestCdnTime(ParseUtil.parseLong(requestCdnTimeString));
            }

            //CDN返回数据
            String responseCdnTimeString = timeParam.get("response_cdn_time_utc");
            if (!TextUtils.isEmpty(responseCdnTimeString)) {
                startPlayParams.setSdk_peerResponseCdnTime(ParseUtil.parseLong(responseCdnTimeString));
            }

            //向播放器发送数据
            String sendDataTimeString = timeParam.get("send_data_time_utc");
            if (!TextUtils.isEmpty(sendDataTimeString)) {
                startPlayParams.setSdk_peerSendDataTime(ParseUtil.parseLong(sendDataTimeString));
            }
        }
    }

    @Override
    public void onFullBufferComplete() {

    }

    @Override
    public void onMaxBufferComplete(int allSize) {

    }

    @Override
    public void onDownloadVideoPlay() {
    }

    @Override
    public void onRecordSuccess() {
    }

    @Override
    public void onRecordFail(int reason) {
    }


    //拖动相关

    @Override
    public void onSeekComplete() {
    }

    @Override
    public void onVideoSizeChanged(int width, int height) {

    }

    /**
     * Records a bitrate switch: it saves the new ft, moves the current play id to lastvvid, and
     * restarts the watch clock so later intervals count from the switch.
     */
    @Override
    public void onFtChanged(int ft) {
        LogUtils.error("SNStats 统计 --》 切换码流了 SNStatsIPlayerImp ===== onFtChanged ft:" + ft);
        // ftChanged lets the next buffer end (onInfo 402) record the time spent buffering for the
        // switch; that handler clears it.
        ftChanged = true;
        if (playParams != null) {
            playParams.setFt(String.valueOf(ft));
            playParams.setFtNow(ft < 0? "" : String.valueOf(ft));
            // The current play id becomes lastvvid before the play id is refreshed from the saved
            // PlayInfo.
            String lastVid = playParams.getPlayId();
            playParams.setLastvvid(lastVid);
            if (playInfo != null) {
                playParams.setPlayId(playInfo.getVvid());
            }
            playParams.setVvidtype1("1");
        }
        if (dacParams != null) {
            if (playInfo != null) {
                dacParams.setVvid(playInfo.getVvid());
            }
            dacParams.setBitratio(ft);
        }
        if (dacOnlineParams != null) {
            if (playInfo != null) {
                dacOnlineParams.setVvid(playInfo.getVvid());
            }
        }

        if (statsBase != null) {
            statsBase.watchStartTime = SystemClock.elapsedRealtime();
            // The DRM name, code, status and count are copied again from the shared
            // DRMStatisticsInfo singleton at each switch.
            statsBase.statsMark = DRMStatisticsInfo.instance.drmName;//调用方传入的统计标记
            statsBase.legacyCounterS = DRMStatisticsInfo.instance.drmCode;
            statsBase.legacyCounterR = DRMStatisticsInfo.instance.drmStatus;
            statsBase.legacyCounterT = DRMStatisticsInfo.instance.drmCount;
        }

        //更换码率成功发送心跳
        SNStatsHeartBeat.onEvent(HeartBeatAction.FT_CHANGED, playParams);
    }

    /**
     * Records the final bitrate chosen and clears skipResetFlag, which a stop of a playType "1"
     * program had set.
     */
    @Override
    public void onFtFinalPlay(int ft) {
        LogUtils.error("SNStats 统计 --》 得到最终的播放码率 SNStatsIPlayerImp ===== onFtFinalPlay ft:" + ft);
        if (statsBase != null && statsBase.skipResetFlag) {
            statsBase.skipResetFlag = false;
        }
        if (playParams != null) {
            playParams.setFt(String.valueOf(ft));
            playParams.setFtNow(ft < 0? "" : String.valueOf(ft));
        }
        if (dacParams != null) {
            dacParams.setBitratio(ft);
        }
    }

    /**
     * 切换码流失败的回调
     */
    @Override
    public void onFtChangedFail() {
        // Only a heartbeat is sent. No stored ft value is changed on failure.
        SNStatsHeartBeat.onEvent(HeartBeatAction.FT_CHANGE_FAIL, playParams);
    }

    /**
     * Handles player info events by category. Buffer start and end produce stall statistics, and
     * categories 301 and 600 to 606 form the lastEventTime chain, each storing the time since the
     * previous stamp. It always returns false.
     */
    @Override
    public boolean onInfo(int category, int info) {
        switch (category) {
            case 401://缓冲开始
                bufferStartTime = SystemClock.elapsedRealtime();
                if (statsBase != null && statsBase.adReportedFlag) {
                    // The switch-buffer timer starts only when statsBase.adReportedFlag is already
                    // set when buffering begins.
                    bitrateBufferStartTime = SystemClock.elapsedRealtime();
                }
                SNStatsHeartBeat.onEvent(HeartBeatAction.BUFFER_START, playParams);
                break;
            case 402://缓冲结束
                // The first buffer end after firstFrameFlag is set counts as a drag (seek) buffer.
                // Other ends count as playback buffers: more than 500 ms is a stall
                // (setPlayBufferCount and the over counters), 500 ms or less goes to the under
                // counters. For example, 800 ms is a stall and 300 ms is not.
                if (bufferStartTime > 0 && statsBase != null && statsBase.firstFrameFlag) {
                    if (playParams != null) {
                        //拖动缓冲卡顿
                        playParams.setDragCount();
                        playParams.setDragBufferTime(SystemClock.elapsedRealtime() - bufferStartTime);
                    }
                    if (dacParams != null) {
                        dacParams.setDraggingCount();
                        dacParams.setDraggingBufferTime((int) (SystemClock.elapsedRealtime() - bufferStartTime));
                    }
                } else if (bufferStartTime > 0) {
                    if (SystemClock.elapsedRealtime() - bufferStartTime > 500) {
                        long bufferTime = SystemClock.elapsedRealtime() - bufferStartTime;
                        if (playParams != null) {
                            playParams.setPlayBufferCount();
                            playParams.setPlayBufferTime(bufferTime);

                            playParams.setOverpbc();
                            playParams.setOverpbt(bufferTime);
                        }
                        if (dacParams != null) {
                            dacParams.setPlayingBufferCount();
                            dacParams.setPlayingBufferTime(bufferTime);
                            // The buffer position is the time since dacStartTime, which
                            // onStartIndeed stamps.
                            dacParams.setBufferPosition((int) (SystemClock.elapsedRealtime() - statsBase.dacStartTime));
                        }
                    } else {
                        if (playParams != null) {
                            long bufferTime = SystemClock.elapsedRealtime() - bufferStartTime;
                            playParams.setUnderpbc();
                            playParams.setUnderpbt(bufferTime);
                        }
                    }
                }
                if (playParams != null) {
                    // reservedTimeThree accumulates total buffering time and reservedTimeFour
                    // counts buffer ends, including ends with no matching start, which add 0 time.
                    playParams.reservedTimeThree += (bufferStartTime > 0 ? SystemClock.elapsedRealtime() - bufferStartTime : 0);
                    playParams.reservedTimeFour += 1;
                }
                if (playParams != null) {
                    // A bitrate-switch buffer time is recorded only when the switch flag, the
                    // reported flag and a switch-buffer start are all present.
                    if (statsBase != null && statsBase.adReportedFlag && ftChanged) {
                        if (bitrateBufferStartTime > 0) {
                            playParams.setBitrateBufferTime(SystemClock.elapsedRealtime() - bitrateBufferStartTime);
                        }
                    }
                }
                // The timers and flags are cleared after every buffer end, so a flag set before
                // one buffer affects only the first buffer end that follows.
                bufferStartTime = 0;
                bitrateBufferStartTime = 0;
                ftChanged = false;
                if (statsBase != null) {
                    statsBase.firstFrameFlag = false;
                    statsBase.adReportedFlag = false;
                }
                SNStatsHeartBeat.onEvent(HeartBeatAction.BUFFER_END, playParams);
                break;
            case 501://播放码率
                if (playParams != null) {
                    playParams.setBitRatio(String.valueOf(info));//播放码率
                }
                if (dacParams != null) {
                    dacParams.setBitratio(info);
                }
                break;
            case 504://卡顿
                if (playParams != null) {
                    playParams.setStuckData(info);
                }
                break;
            case 403://首帧下载时长
                if (startPlayParams != null) {
                    startPlayParams.setSdk_firstFrameDownloadTime(info);
                }
                break;
            case 603://首包大小
                if (startPlayParams != null) {
                    startPlayParams.setSdk_firstFrameDownloadSize(info);
                    // Needs a category 602 event earlier in the play; without it, only the size
                    // and the wall-clock first-packet time are stored.
                    if (serverRequestTime > 0) {
                        startPlayParams.setSdk_videoPlayConsuming(SystemClock.elapsedRealtime() - serverRequestTime);
                    }
                    //向播放器发送首包数据时间
                    startPlayParams.setSdk_playerGotFirstPacketTime(System.currentTimeMillis());
                }
                //播放首包时间
                if (playParams != null && serverRequestTime > 0) {
                    playParams.setSdk_videoPlayConsuming(SystemClock.elapsedRealtime() - serverRequestTime);
                }


                if (playParams != null) {
                    // 603 also joins the chain: its gap since the previous event becomes
                    // sdk_playerGotFirstFrameConsuming.
                    playParams.sdk_playerGotFirstFrameConsuming = SystemClock.elapsedRealtime() - lastEventTime;
                }
                lastEventTime = SystemClock.elapsedRealtime();

                if (dacParams != null) {
                    //获得首帧视频流
                    dacParams.setPlayerStatus("60");
                }

                SNStatsHeartBeat.onEvent(HeartBeatAction.FIRST_PACKET, playParams);
                break;
            case 1000://平均下载速度
                if (dacParams != null) {
                    dacParams.setAverageDownloadSpeed(info);
                }
                break;
            case 301://开始播放
                // 301 only restamps the chain, so the next stage interval is measured from it.
                lastEventTime = SystemClock.elapsedRealtime();
                break;
            case 600:
                if (playParams != null) {
                    // Chain example: if lastEventTime was 800 and 600 arrives at 1000,
                    // sdk_playerPrepareConsuming is 200 and the next stage is measured from 1000.
                    playParams.sdk_playerPrepareConsuming = SystemClock.elapsedRealtime() - lastEventTime;
                }
                lastEventTime = SystemClock.elapsedRealtime();
                break;
            case 605:
                if (playParams != null) {
                    playParams.sdk_playerDNSResolvedConsumign = SystemClock.elapsedRealtime() - lastEventTime;
                }
                lastEventTime = SystemClock.elapsedRealtime();
                break;
            case 601:
                if (playParams != null) {
                    playParams.sdk_playerAnalyzedStreamerInfoCosuming = SystemClock.elapsedRealtime() - lastEventTime;
                }
                lastEventTime = SystemClock.elapsedRealtime();
                break;
            case 602:
                // Besides its chain interval, 602 sets serverRequestTime for the first-packet
                // timing at 603 and records a wall-clock time in startPlayParams.
                serverRequestTime = SystemClock.elapsedRealtime();
                // 请求码流服务器拿地址时的时间点
                if (startPlayParams != null) {
                    startPlayParams.setSdk_playerRequestServerTime(System.currentTimeMillis());
                }
                if (playParams != null) {
                    playParams.sdk_playerRrepareDownloadMediaDataConsuming = SystemClock.elapsedRealtime() - lastEventTime;
                }
                lastEventTime = SystemClock.elapsedRealtime();
                break;
            case 604:
                if (playParams != null) {
                    playParams.sdk_playerMediaSeverResponsConsuming = SystemClock.elapsedRealtime() - lastEventTime;
                }
                lastEventTime = SystemClock.elapsedRealtime();
                break;
            case 606:
                if (playParams != null) {
                    playParams.sdk_playerGotFirstPackageConsuming = SystemClock.elapsedRealtime() - lastEventTime;
                }
                lastEventTime = SystemClock.elapsedRealtime();
                break;
        }
        return false;
    }

    @Override
    public void onGotFirstKeyFrame(int iShowTime, SNStatsStartPlayParams startPlayParams) {

    }

    @Override
    public void onGrabDisPlayShot(boolean success) {
    }

    @Override
    public void onRealBufferDuration(int duration, int bufferTime, int videoSize) {

    }

    @Override
    public void onSkipTitlesOrTrailers(int position, boolean isTitle) {
    }


    @Override
    public void onVideoLoop() {

    }

    @Override
    public void onPrepareTimeout() {

    }

    @Override
    public void onBoxplaySuccess() {
    }

    @Override
    public void onStatisticInfo(Map<String, String> scMap, Map<String, String> stMap, int vodCarrierTime) {
    }

    /**
     * Tracks the carrier data prompt. A choice marks mr4 and sends choice and stop heartbeats. A
     * following continue resets the watch, seek and reset clocks so start-up timing restarts, and
     * every continue ends with a continue heartbeat.
     */
    @Override
    public void onCarrierStatusChanged(ConfirmStatus confirmStatus) {
        LogUtils.debug("SNStats  统计-->运营商触发  onCarrierStatusChanged:" + confirmStatus);
        if (null == playParams || confirmStatus == null) {
            return;
        }

        if (confirmStatus instanceof ConfirmChoiceStatus) {
            playParams.setMr4("1");
            //表示选择了流量 mr3
            SNStatsHeartBeat.onEvent(HeartBeatAction.CARRIER_CHOICE, playParams);
            //流量停播
            SNStatsHeartBeat.onEvent(HeartBeatAction.CARRIER_STOP, playParams);
            carrierChoiceFlag = true;
            // The time from onPlayInfo's resetRealtime to the choice; it is overwritten if several
            // choice events arrive.
            playParams.sdk_mrConsuming = SystemClock.elapsedRealtime() - playParams.resetRealtime;
        } else if (confirmStatus instanceof ConfirmContinueStatus) {
            // A continue sets the carrier time only if a choice has not already set it.
            if (playParams.sdk_mrConsuming <= 0) {
                playParams.sdk_mrConsuming = SystemClock.elapsedRealtime() - playParams.resetRealtime;
            }
            // carrierChoiceFlag links a continue to an earlier choice; it is cleared here so a
            // second continue takes the else branch.
            if (carrierChoiceFlag) {
                carrierChoiceFlag = false;
                if (statsBase != null) {
                    statsBase.watchStartTime = SystemClock.elapsedRealtime();
                    statsBase.lastSeekTime = SystemClock.elapsedRealtime();
                }
                playParams.resetRealtime = SystemClock.elapsedRealtime();//重置时间
                playParams.carrierContinueTime = SystemClock.elapsedRealtime();
            } else {
                //表示选择了流量 mr3
                SNStatsHeartBeat.onEvent(HeartBeatAction.CARRIER_CHOICE, playParams);
            }
            //流量续播，继续消耗流量
            SNStatsHeartBeat.onEvent(HeartBeatAction.CARRIER_CONTINUE, playParams);
        }
    }

}
