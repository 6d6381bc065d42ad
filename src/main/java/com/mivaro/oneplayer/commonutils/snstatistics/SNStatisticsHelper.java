/*
 * Turns one SNStatsPlayParams snapshot into flat string-to-string maps for several statistics
 * reports: ad events, heartbeats, the play request with its extension data, and the online package
 * with its extension data. Each public method first loads the key-name object that
 * SaStatisticHelper supplies for that report kind and caches it in a static field. It then copies
 * getter values into a fresh HashMap under the names that object holds. Some entries are written
 * only when the key object defines a non-empty name. The three extension-data methods merge
 * caller-supplied maps after their fixed entries, so those maps can overwrite earlier values.
 */
package com.mivaro.oneplayer.commonutils.snstatistics;

import android.text.TextUtils;

import com.mivaro.oneplayer.utils.sastatistic.SaStatisticHelper;
import com.mivaro.oneplayer.utils.sastatistic.sdk.AdInfoKeys;
import com.mivaro.oneplayer.utils.sastatistic.sdk.HeartBeatInfoKeys;
import com.mivaro.oneplayer.utils.sastatistic.sdk.PlayInfoKeys;
import com.mivaro.oneplayer.utils.sastatistic.sdk.PlayOnLineInfoKeys;

import java.util.HashMap;
import java.util.Map;

/**
 * snpsoutput上报公用的参数。
 *
 */
class SNStatisticsHelper {

    /**
     * Key names used by getAdParams, filled on first need by getAdInfoKeys and reused from then
     * on; once a non-null object is cached, later results from SaStatisticHelper are never
     * consulted again.
     */
    private static AdInfoKeys adInfoKeys;
    /**
     * Key names shared by both heartbeat builders, getHeartBeatParams and
     * getHeartBeatExtMapParams, loaded lazily by getHeartBeatInfoKeys.
     */
    private static HeartBeatInfoKeys heartBeatInfoKeys;
    /**
     * Key names shared by getPlayParams and getPlayExtMapParams, loaded lazily by getPlayInfoKeys.
     */
    private static PlayInfoKeys playInfoKeys;
    /**
     * Key names shared by getPlayOnlineParams and getPlayOnlineExtMapParams, loaded lazily by
     * getPlayOnLineInfoKeys.
     */
    private static PlayOnLineInfoKeys playOnLineInfoKeys;

    /**
     * 获取广告打点需要上报的参数
     */
    public static Map<String, String> getAdParams(SNStatsPlayParams snPlayStatsParams) {
        // Keys are resolved before the null check, so even a null argument triggers the lookup. A
        // null argument then yields a new, empty, mutable map rather than null, so callers can add
        // to the result without checking it first.
        getAdInfoKeys();
        if (snPlayStatsParams == null) {
            return new HashMap<>();
        }
        Map<String, String> params = new HashMap<>();
        // The five entries before the type switch are sent for every ad event, whatever its stats
        // ad type.
        params.put(adInfoKeys.aci, snPlayStatsParams.getAci());
        params.put(adInfoKeys.vv, snPlayStatsParams.getVv());
        params.put(adInfoKeys.plf, snPlayStatsParams.getPlf());
        params.put(adInfoKeys.posid, snPlayStatsParams.getPosId());
        params.put(adInfoKeys.aid, snPlayStatsParams.getAid());
        // The stats ad type chooses which extra fields join the common five. A value of 1 adds the
        // URL type and URL, 2 adds the network and request/response group, and 3 adds only the
        // sequence. Any other value, such as 0, leaves just the five common entries.
        if (snPlayStatsParams.getStatsAdType() == 1) {
            params.put(adInfoKeys.url_tp, snPlayStatsParams.getUrl_tp());
            params.put(adInfoKeys.url, snPlayStatsParams.getUrl());
        } else if (snPlayStatsParams.getStatsAdType() == 2) {
            params.put(adInfoKeys.net_tp, snPlayStatsParams.getNet_tp());
            // Values appended to an empty string are stored as their text form, so a count of 3
            // becomes "3" and a null becomes "null". Values put directly are stored as returned,
            // so a null stays a null map value, which HashMap accepts.
            params.put(adInfoKeys.cnt, snPlayStatsParams.getCnt() + "");
            params.put(adInfoKeys.et, snPlayStatsParams.getEt() + "");
            params.put(adInfoKeys.rqul, snPlayStatsParams.getRqul());
            params.put(adInfoKeys.rqcd, snPlayStatsParams.getRqcd() + "");
            params.put(adInfoKeys.mul, snPlayStatsParams.getMul());
            params.put(adInfoKeys.mtp, snPlayStatsParams.getMtp());
            params.put(adInfoKeys.lc, snPlayStatsParams.getLc() + "");
            params.put(adInfoKeys.rsn, snPlayStatsParams.getRsn());
            params.put(adInfoKeys.errmsg, snPlayStatsParams.getErrmsg());
        } else if (snPlayStatsParams.getStatsAdType() == 3) {
            params.put(adInfoKeys.sequence, snPlayStatsParams.getSequence());
        }
        return params;
    }


    /**
     * Asks SaStatisticHelper for the ad key object only while the cached field is null; once a
     * non-null object is stored, every later call returns at once. The three sibling loaders
     * further down follow the same pattern for their own fields.
     */
    private static void getAdInfoKeys() {
        if (adInfoKeys == null) {
            adInfoKeys = SaStatisticHelper.getRealAdInfoKeys();
        }
    }

    /**
     * 获取心跳数据exData打点拓展参数
     */
    public static Map<String, String> getHeartBeatExtMapParams(SNStatsPlayParams snPlayStatsParams) {
        // Same shape as getAdParams: resolve the keys, return an empty map for null input, then
        // fill. Every entry here is added unconditionally. If two fields of the key object hold
        // the same name, the later put replaces the earlier value.
        getHeartBeatInfoKeys();
        if (snPlayStatsParams == null) {
            return new HashMap<>();
        }
        Map<String, String> params = new HashMap<>();
        // Extension data for heartbeats starts with network, SDK, player and program descriptors,
        // followed by kernel error codes and the newer tracking fields. Every value is copied
        // straight from its getter without checks.
        params.put(heartBeatInfoKeys.cdnip, snPlayStatsParams.getCdnIp());
        params.put(heartBeatInfoKeys.mp4filename, snPlayStatsParams.getMp4FileName());
        params.put(heartBeatInfoKeys.bwtype, snPlayStatsParams.getPlayReturnBWType());
        params.put(heartBeatInfoKeys.sdkversion, snPlayStatsParams.getSdkVersion());
        params.put(heartBeatInfoKeys.sdkruning, snPlayStatsParams.getSdkRuning());
        params.put(heartBeatInfoKeys.playmode, snPlayStatsParams.getPlayMode());
        params.put(heartBeatInfoKeys.playmode2, snPlayStatsParams.getPlayModeType());
        params.put(heartBeatInfoKeys.playertype, snPlayStatsParams.getPlayerType());
        params.put(heartBeatInfoKeys.playprotocol, snPlayStatsParams.getPlayProtocol());
        // 正常播放时，需要此参数
        params.put(heartBeatInfoKeys.playform, snPlayStatsParams.getPlayForm());
        params.put(heartBeatInfoKeys.thirdsource, snPlayStatsParams.getThirdSource());
        params.put(heartBeatInfoKeys.drseq, snPlayStatsParams.getDrSeq());
        params.put(heartBeatInfoKeys.decodemode, snPlayStatsParams.getDecodeMode());
        // The error code is converted to text, so an unset numeric code is still reported, for
        // example 0 as "0", rather than left out.
        params.put(heartBeatInfoKeys.errorcode, snPlayStatsParams.getErrorCode() + "");
        params.put(heartBeatInfoKeys.videosecond, snPlayStatsParams.getVideoSecond());
        params.put(heartBeatInfoKeys.playerversion, snPlayStatsParams.getPlayerVersion());
        params.put(heartBeatInfoKeys.channeltype, snPlayStatsParams.getChannelType());
        params.put(heartBeatInfoKeys.sectionid, snPlayStatsParams.getSectionId());
        params.put(heartBeatInfoKeys.vdnm, snPlayStatsParams.getVideoName());
        params.put(heartBeatInfoKeys.aotunavi, snPlayStatsParams.getCityCode());
        params.put(heartBeatInfoKeys.lianbo, snPlayStatsParams.getLianBo());
        params.put(heartBeatInfoKeys.setid, snPlayStatsParams.getSetId());
        params.put(heartBeatInfoKeys.setname, snPlayStatsParams.getSetName());
        // 这三个暂时写死
        params.put(heartBeatInfoKeys.algorithm, "");
        params.put(heartBeatInfoKeys.stabid, "");
        params.put(heartBeatInfoKeys.huatiid, "");

        params.put(heartBeatInfoKeys.seriesid, snPlayStatsParams.getSeriesId());
        params.put(heartBeatInfoKeys.baikeid, snPlayStatsParams.getBaikeId());
        // 直播pvid
        params.put(heartBeatInfoKeys.pvid, snPlayStatsParams.getPreviousId());
        params.put(heartBeatInfoKeys.channelchinesename, snPlayStatsParams.getChannelChineseName());
        // 内核打点新增参数
        params.put(heartBeatInfoKeys.sdk_streaming_error_code, snPlayStatsParams.getSdkStreamingErrorCode());
        params.put(heartBeatInfoKeys.sdk_ppbox_error_code, snPlayStatsParams.getSdkPpboxErrorCode());
        params.put(heartBeatInfoKeys.sdk_peer_error_code, snPlayStatsParams.getSdkPeerErrorCode());
        // 新增埋点参数
        params.put(heartBeatInfoKeys.opver, snPlayStatsParams.getOpver());
        params.put(heartBeatInfoKeys.old_and_new_play, snPlayStatsParams.getOldAndNewPlay());
        params.put(heartBeatInfoKeys.operrorcode, snPlayStatsParams.getOPerrorCode() + "");
        params.put(heartBeatInfoKeys.opcj, snPlayStatsParams.getOpcj());
        params.put(heartBeatInfoKeys.vvidtype1, snPlayStatsParams.getVvidtype1());
        params.put(heartBeatInfoKeys.opunion, snPlayStatsParams.getOpunion());
        params.put(heartBeatInfoKeys.bwt, snPlayStatsParams.getBwt());
        params.put(heartBeatInfoKeys.ft, snPlayStatsParams.getFt());
        // The bwtp entry takes the bandwidth scheduling type, while the bwtype entry above takes
        // the play-return bandwidth type, so the two getters feed different keys in this map.
        params.put(heartBeatInfoKeys.bwtp, snPlayStatsParams.getBandwidthSchedulingType());
        params.put(heartBeatInfoKeys.error_type, snPlayStatsParams.getErrorType() + "");
        params.put(heartBeatInfoKeys.apimode, snPlayStatsParams.getApimode() + "");
        params.put(heartBeatInfoKeys.playseqid, snPlayStatsParams.getPlayseqid() + "");
        // Caller-supplied heartbeat extras are merged last. Any entry whose key matches one set
        // above replaces it; for example, if the extras hold the same name as the playmode entry,
        // the extras' value is the one reported. A null or empty extras map leaves the result
        // unchanged.
        Map<String, String> hbExtMap = snPlayStatsParams.getHbExtMap();
        if (hbExtMap != null && hbExtMap.size() > 0) {
            params.putAll(hbExtMap);
        }
        return params;
    }

    private static void getHeartBeatInfoKeys() {
        if (heartBeatInfoKeys == null) {
            heartBeatInfoKeys = SaStatisticHelper.getRealHeartBeatInfoKeys();
        }
    }

    /**
     * 获取心跳数据打点参数
     */
    public static Map<String, String> getHeartBeatParams(SNStatsPlayParams snPlayStatsParams) {
        // Builds the regular, non-extension heartbeat fields from the same cached heartbeat key
        // object that getHeartBeatExtMapParams uses, so both maps rely on a single load of the
        // keys.
        getHeartBeatInfoKeys();
        if (snPlayStatsParams == null) {
            return new HashMap<>();
        }
        Map<String, String> params = new HashMap<>();
        params.put(heartBeatInfoKeys.source, snPlayStatsParams.getPlaySource());
        params.put(heartBeatInfoKeys.play_time, snPlayStatsParams.getHbPlayTime() + "");
        params.put(heartBeatInfoKeys.is_play_success, snPlayStatsParams.getIsPlaySuccess());
        params.put(heartBeatInfoKeys.program_nature, snPlayStatsParams.getProgramNature());
        params.put(heartBeatInfoKeys.bitratio, snPlayStatsParams.getBitRatio());
        params.put(heartBeatInfoKeys.video_id, snPlayStatsParams.getVideoId());
        params.put(heartBeatInfoKeys.charges, snPlayStatsParams.getCharge());
        params.put(heartBeatInfoKeys.carrier_type, snPlayStatsParams.getCarrierType());
        params.put(heartBeatInfoKeys.play_type, snPlayStatsParams.getPlayType());
        params.put(heartBeatInfoKeys.playid, snPlayStatsParams.getPlayId());
        // The action event is read once into a local, so the emptiness check, the equals test and
        // the later put all see the same value.
        String actionevent = snPlayStatsParams.getActionevent();
        // TextUtils.isEmpty guards the equals call against a null event. The heartbeat counter is
        // added only for the exact, case-sensitive event "hb", so an event such as "HB" leaves it
        // out.
        if (!TextUtils.isEmpty(actionevent) && actionevent.equals("hb")) {
            params.put(heartBeatInfoKeys.heartbeat, snPlayStatsParams.getHeartbeat() + "");
        }
        // The action event itself is always added, even when null or empty, so its key is present
        // in every heartbeat map.
        params.put(heartBeatInfoKeys.action_event, snPlayStatsParams.getActionevent());
        // The reported speed depends on isPlay(): while it is true the getter's speed string is
        // sent, and otherwise the literal "0" replaces it. For example, a speed of "1.5" is
        // reported as "0" when isPlay() is false.
        params.put(heartBeatInfoKeys.play_speed, snPlayStatsParams.isPlay() ? snPlayStatsParams.getPlayspeed() : "0");
        params.put(heartBeatInfoKeys.last_vvid, snPlayStatsParams.getLastvvid());
        return params;
    }

    /**
     * 获取播放地址请求开始的打点exData参数
     */
    public static Map<String, String> getPlayExtMapParams(SNStatsPlayParams snPlayStatsParams) {
        // Builds the largest map, the extension data of the play report. Fixed key-object entries
        // come first, then literal timing keys, then two caller-supplied maps, and finally removal
        // of the empty-string key. That order decides which value survives when keys clash.
        getPlayInfoKeys();
        if (snPlayStatsParams == null) {
            return new HashMap<>();
        }
        Map<String, String> params = new HashMap<>();
        // Entries from here through the kernel timing section are copied unconditionally, from
        // both string getters and text-converted getters. A null getter value passes through as
        // null, or as "null" where it is concatenated with an empty string.
        params.put(playInfoKeys.cdnip, snPlayStatsParams.getCdnIp());
        params.put(playInfoKeys.detailcost, snPlayStatsParams.getDetailCost());
        params.put(playInfoKeys.mp4filename, snPlayStatsParams.getMp4FileName());
        // The bwtype entry in this map takes the play-return bandwidth type, as the heartbeat
        // extension map does, not the bandwidth scheduling type used by getPlayOnlineParams.
        params.put(playInfoKeys.bwtype, snPlayStatsParams.getPlayReturnBWType());
        params.put(playInfoKeys.romchannel, snPlayStatsParams.getRomChannel());
        params.put(playInfoKeys.sdkversion, snPlayStatsParams.getSdkVersion());
        params.put(playInfoKeys.sdkruning, snPlayStatsParams.getSdkRuning());
        params.put(playInfoKeys.tab, snPlayStatsParams.getTab());
        params.put(playInfoKeys.playmode, snPlayStatsParams.getPlayMode());
        params.put(playInfoKeys.playmode2, snPlayStatsParams.getPlayModeType());
        params.put(playInfoKeys.playertype, snPlayStatsParams.getPlayerType());
        params.put(playInfoKeys.playstopreason, snPlayStatsParams.getPlayStopReason());
        params.put(playInfoKeys.playprotocol, snPlayStatsParams.getPlayProtocol());
        params.put(playInfoKeys.playform, snPlayStatsParams.getPlayForm());

        params.put(playInfoKeys.thirdsource, snPlayStatsParams.getThirdSource());
        params.put(playInfoKeys.timebwteenandretrun, snPlayStatsParams.getTimeBetweenAndReturn());
        params.put(playInfoKeys.tvsection, snPlayStatsParams.getTvSection());
        params.put(playInfoKeys.mobileorderfetch, snPlayStatsParams.getMobileOrderFetch());
        params.put(playInfoKeys.timead, snPlayStatsParams.getTimeAd());
        params.put(playInfoKeys.drseq, snPlayStatsParams.getDrSeq());
        params.put(playInfoKeys.ft_now, snPlayStatsParams.getFtNow());

        params.put(playInfoKeys.channelchinesename, snPlayStatsParams.getChannelChineseName());// 频道中文名
        params.put(playInfoKeys.adseconds, snPlayStatsParams.getAdSeconds());// 广告播放时长
        params.put(playInfoKeys.mobilestatus, snPlayStatsParams.getMobileStatus());
        // 直播pvid
        params.put(playInfoKeys.pvid, snPlayStatsParams.getPreviousId());
        // 媒资库新增字段
        params.put(playInfoKeys.decodemode, snPlayStatsParams.getDecodeMode());
        params.put(playInfoKeys.recstats, snPlayStatsParams.getRecstats());
        params.put(playInfoKeys.devicepushtype, snPlayStatsParams.getDevicePushType());
        params.put(playInfoKeys.timedetail, snPlayStatsParams.getTimeDetail());
        params.put(playInfoKeys.detailready, snPlayStatsParams.getDetailReady());
        // playEnd 那个表
        params.put(playInfoKeys.errorcode, snPlayStatsParams.getErrorCode() + "");
        params.put(playInfoKeys.videosecond, snPlayStatsParams.getVideoSecond());
        params.put(playInfoKeys.mobileplaysource, snPlayStatsParams.getMobilePlaySource());
        params.put(playInfoKeys.mobileserver, snPlayStatsParams.getMobileServer());
        params.put(playInfoKeys.playerversion, snPlayStatsParams.getPlayerVersion());
        params.put(playInfoKeys.timeall, snPlayStatsParams.getTimeAll());
        // 频道名
        params.put(playInfoKeys.channeltype, snPlayStatsParams.getChannelType());
        params.put(playInfoKeys.sectionid, snPlayStatsParams.getSectionId());
        params.put(playInfoKeys.seriesid, snPlayStatsParams.getSeriesId());
        params.put(playInfoKeys.baikeid, snPlayStatsParams.getBaikeId());
        params.put(playInfoKeys.vdnm, snPlayStatsParams.getVideoName());
        params.put(playInfoKeys.cate, snPlayStatsParams.getVideoCate());
        params.put(playInfoKeys.bppcateid, snPlayStatsParams.getVideoTopCateId());
        params.put(playInfoKeys.bppcate, snPlayStatsParams.getVideoTopCateName());
        params.put(playInfoKeys.subbppcateid, snPlayStatsParams.getVideoSecendCateId());
        params.put(playInfoKeys.subbppcate, snPlayStatsParams.getVideoSecendCateName());
        params.put(playInfoKeys.aotunavi, snPlayStatsParams.getCityCode());
        params.put(playInfoKeys.bitratebuffertime, snPlayStatsParams.getBitrateBufferTime());
        params.put(playInfoKeys.lianbo, snPlayStatsParams.getLianBo());
        params.put(playInfoKeys.playfailureduration, snPlayStatsParams.getPlayFailureDuration());
        params.put(playInfoKeys.setid, snPlayStatsParams.getSetId());
        params.put(playInfoKeys.setname, snPlayStatsParams.getSetName());
        // 新增埋点
        params.put(playInfoKeys.qb, snPlayStatsParams.getStartPlayTime());
        params.put(playInfoKeys.mr1, snPlayStatsParams.getMobileResponseTime());
        params.put(playInfoKeys.mr2, snPlayStatsParams.getMobileResponseCode());

        params.put(playInfoKeys.adrequest, snPlayStatsParams.getIsAdRequest());
        params.put(playInfoKeys.fad, snPlayStatsParams.getPreAdPlayType());
        params.put(playInfoKeys.adresponse, snPlayStatsParams.getAdResponseTime());
        params.put(playInfoKeys.adresponsefail, snPlayStatsParams.getAdResponseFailMsg());
        params.put(playInfoKeys.adrequest1, snPlayStatsParams.getAdRequestCount());
        params.put(playInfoKeys.fad1, snPlayStatsParams.getfAdLoadTime());
        params.put(playInfoKeys.addown, snPlayStatsParams.getAdDownLoadTimeOutReason());
        params.put(playInfoKeys.addown1, snPlayStatsParams.getAdDownLoadCount());
        params.put(playInfoKeys.adrequest2, snPlayStatsParams.getAdUnRequestReason());
        params.put(playInfoKeys.adplay, snPlayStatsParams.getAllAdPlayFinish());
        params.put(playInfoKeys.adplayfail, snPlayStatsParams.getAdPlayFail());
        params.put(playInfoKeys.sdk_streaming_error_code, snPlayStatsParams.getSdkStreamingErrorCode());
        params.put(playInfoKeys.sdk_ppbox_error_code, snPlayStatsParams.getSdkPpboxErrorCode());
        params.put(playInfoKeys.sdk_peer_error_code, snPlayStatsParams.getSdkPeerErrorCode());
        params.put(playInfoKeys.programshowconsuming, snPlayStatsParams.getProgramShowConsuming() + "");
        params.put(playInfoKeys.adshowconsuming, snPlayStatsParams.getAdShowConsuming() + "");
        params.put(playInfoKeys.playconsuming, snPlayStatsParams.getPlayConsuming());
        // 新增埋点参数
        params.put(playInfoKeys.opver, snPlayStatsParams.getOpver());
        params.put(playInfoKeys.ad_play, snPlayStatsParams.getAdPlay());
        params.put(playInfoKeys.playre, snPlayStatsParams.getPlayre());
        params.put(playInfoKeys.old_and_new_play, snPlayStatsParams.getOldAndNewPlay());
        params.put(playInfoKeys.operrorcode, snPlayStatsParams.getOPerrorCode() + "");
        params.put(playInfoKeys.mr3, snPlayStatsParams.getMr3());
        params.put(playInfoKeys.mr4, snPlayStatsParams.getMr4());
        params.put(playInfoKeys.mr5, snPlayStatsParams.getMr5());
        // 新增埋点 广告接口响应时长
        params.put(playInfoKeys.adresponse1, snPlayStatsParams.getAdresponse1());
        // 前贴视频文件加载时长
        params.put(playInfoKeys.fad2, snPlayStatsParams.getFad2());
        // 快速解码加速比
        params.put(playInfoKeys.opcj, snPlayStatsParams.getOpcj());
        // 联通动态加速比
        params.put(playInfoKeys.opunion, snPlayStatsParams.getOpunion());
        // 广告请求次数
        params.put(playInfoKeys.adrequest3, snPlayStatsParams.getAdrequest3());
        // 喜克信adSdk广告时间
        params.put(playInfoKeys.xkxsdk_time, snPlayStatsParams.getXKXAdRequestTime());
        // 随着vdnm参数新增的cdn标识 vcdntype 0:ipcc、自由流 1:ipcc、bekchuang 2:非ipcc、自由流 3:非ipcc、bekchuang
        params.put(playInfoKeys.vvidtype1, snPlayStatsParams.getVvidtype1());
        params.put(playInfoKeys.drmplay, snPlayStatsParams.getDrmPlay());
        params.put(playInfoKeys.error_type, snPlayStatsParams.getErrorType() + "");
        // 内核上报新增
        params.put(playInfoKeys.sdk_videoplayconsuming, snPlayStatsParams.getSdk_videoPlayConsuming() + "");
        params.put(playInfoKeys.sdk_p2pfirstframeconsuming, snPlayStatsParams.getSdk_p2pFirstFrameConsuming() + "");
        // 上报电量消耗参数
        if (!"1".equals(snPlayStatsParams.getPlayStatus())) {
            // Power use is reported only when the play status is not exactly "1". A null or any
            // other status, such as "0", adds the entry, while "1" leaves the key out of the map
            // entirely.
            params.put(playInfoKeys.powerre, snPlayStatsParams.getPowerExpend() + "");
        }
        // 媒资库新增参数
        params.put(playInfoKeys.apimode, snPlayStatsParams.getApimode() + "");
        //播放请求总耗时
        params.put(playInfoKeys.playResponseConsuming, snPlayStatsParams.getPlayResponseConsuming() + "");
        //pbinfo解析耗时
        params.put(playInfoKeys.playInfoAnalyzedConsuming, snPlayStatsParams.getPlayInfoAnalyzedConsuming() + "");

        /* 播放器准备的耗时阶段统计 */
        //三大运营商网络代理耗时
        params.put(playInfoKeys.sdk_mrConsuming, snPlayStatsParams.getSdk_mrConsuming() + "");
        //视频url收敛过程耗时
        params.put(playInfoKeys.sdk_streamingConsuming, snPlayStatsParams.getSdk_streamingConsuming() + "");
        //播放器准备总耗时prepare
        params.put(playInfoKeys.sdk_playerPrepareConsuming, snPlayStatsParams.getSdk_playerPrepareConsuming() + "");
        //DNS解析完成耗时
        params.put(playInfoKeys.sdk_playerDNSResolvedConsumign, snPlayStatsParams.getSdk_playerDNSResolvedConsumign() + "");
        //连接到媒体服务器耗时
        params.put(playInfoKeys.sdk_playerMediaSeverResponsConsuming, snPlayStatsParams.getSdk_playerMediaSeverResponsConsuming() + "");
        //分析媒体服务器的媒体信息 耗时
        params.put(playInfoKeys.sdk_playerAnalyzedStreamerInfoCosuming, snPlayStatsParams.getSdk_playerAnalyzedStreamerInfoCosuming() + "");
        //准备下载媒体数据耗时 耗时
        params.put(playInfoKeys.sdk_playerRrepareDownloadMediaDataConsuming, snPlayStatsParams.getSdk_playerRrepareDownloadMediaDataConsuming() + "");
        //上游收到第一个音视频数据包耗时 耗时
        params.put(playInfoKeys.sdk_playerGotFirstPackageConsuming, snPlayStatsParams.getSdk_playerGotFirstPackageConsuming() + "");
        //上游解码第一个数据帧 耗时
        params.put(playInfoKeys.sdk_playerGotFirstFrameConsuming, snPlayStatsParams.getSdk_playerGotFirstFrameConsuming() + "");
        //首帧开始渲染 耗时
        params.put(playInfoKeys.sdk_playerFirstFrameRenderConsuming, snPlayStatsParams.getSdk_playerFirstFrameRenderConsuming() + "");
        //获取到足够数据后缓冲后消耗的时间 耗时
        params.put(playInfoKeys.minimumBufferDataConsuming, snPlayStatsParams.getMinimumBufferDataConsuming() + "");
        //P2P获取到数据消耗的时间 耗时
        params.put(playInfoKeys.sdk_p2pGotDataConsuming, snPlayStatsParams.getSdk_p2pGotDataConsuming() + "");
        //P2P准备完成，播放器开始请求 耗时
        params.put(playInfoKeys.sdk_peerPrepareCousming, snPlayStatsParams.getSdk_peerPrepareCousming() + "");
        //P2P从CDN获取到数据的消耗的时间 耗时
        params.put(playInfoKeys.sdk_peerResponsCDNConsuming, snPlayStatsParams.getSdk_peerResponsCDNConsuming() + "");
        //P2P获取到 peer-cnd 所有的数据的消耗的时间 耗时
        params.put(playInfoKeys.sdk_peerGotDataConsuming, snPlayStatsParams.getSdk_peerGotDataConsuming() + "");

        /* 播放器准备中各个过程的统计*/
        //事件1-事件0
        params.put("time_start_to_boxPlay", snPlayStatsParams.getTime_start_to_boxPlay() + "");
        //事件2-事件1 播放请求总耗时
        params.put("time_playUrl_consuming", snPlayStatsParams.playResponseConsuming + "");
        //事件3-事件2
        params.put("time_boxPlay_to_carrierContinue", snPlayStatsParams.getTime_boxPlay_to_carrierContinue() + "");
        //事件4-事件2
        params.put("time_boxPlay_to_urlComplete", snPlayStatsParams.getTime_boxPlay_to_urlParams_Complete() + "");
        //事件5-事件4
        params.put("time_urlComplete_to_adShow", snPlayStatsParams.getTime_urlComplete_to_adShow() + "");
        //事件6-事件4
        params.put("time_urlComplete_to_onPrepared", snPlayStatsParams.getTime_urlComplete_to_onPrepared() + "");
        //事件6-事件0
        params.put("time_start_to_onPrepared", snPlayStatsParams.getTime_start_to_onPrepared() + "");
        // The literal time_* keys above and these two buffer totals use fixed names that do not
        // depend on the play key object, so they are present whatever that object defines.
        // time_playUrl_consuming and both totals read the public fields playResponseConsuming,
        // reservedTimeThree and reservedTimeFour directly rather than through getters.
        params.put("total_buffer_time", snPlayStatsParams.reservedTimeThree + "");
        params.put("total_buffer_count", snPlayStatsParams.reservedTimeFour + "");

        //缓冲区状态，2 加载 缓冲上游；3-播放缓冲；5-拖动缓冲  pbinfo的缓冲区
        params.put("cutplay", "2");
        // URL parts, content source and the over/under counters also use literal keys. The
        // counters come from the plain getters here, whereas the online extension map fills the
        // same key names from their Online variants.
        params.put("urlscheme", snPlayStatsParams.getUrlscheme());
        params.put("urlhost", snPlayStatsParams.getUrlhost());
        params.put("urlext", snPlayStatsParams.getUrlext());
        params.put("urlfilename", snPlayStatsParams.getUrlfilename());
        params.put("contentsource", snPlayStatsParams.getContentsource());
        params.put("overpbc", snPlayStatsParams.getOverpbc() + "");
        params.put("overpbt", snPlayStatsParams.getOverpbt() + "");
        params.put("underpbc", snPlayStatsParams.getUnderpbc() + "");
        params.put("underpbt", snPlayStatsParams.getUnderpbt() + "");
        //来自内核，原生key曝光的拓展字段
        Map<String, String> map = snPlayStatsParams.getMap();
        if (map != null && map.size() > 0) {
            params.putAll(map);
        }
        //来自外部，
        Map<String, String> fromOutExtMap = snPlayStatsParams.getFromOutExtMap();
        if (fromOutExtMap != null && fromOutExtMap.size() > 0) {
            params.putAll(fromOutExtMap);
        }
        // Removing the empty-string key runs after both merges, so it also drops an empty key that
        // came in through an extra map or from a key-object field set to an empty name. Any
        // exception from the removal is swallowed, so the map is still returned.
        try {
            //放在最后，
            params.remove("");
        } catch (Exception e) {
        }
        return params;
    }


    /**
     * Same lazy pattern as getAdInfoKeys, for the play key object; both play builders call it
     * before anything else.
     */
    private static void getPlayInfoKeys() {
        if (playInfoKeys == null) {
            playInfoKeys = SaStatisticHelper.getRealPlayInfoKeys();
        }
    }

    /**
     * Loads the online-package key object once; getPlayOnlineExtMapParams and getPlayOnlineParams
     * both read from it.
     */
    private static void getPlayOnLineInfoKeys() {
        if (playOnLineInfoKeys == null) {
            playOnLineInfoKeys = SaStatisticHelper.getRealPlayOnLineInfoKeys();
        }
    }


    /**
     * 获取联机包exData打点拓展参数
     */
    public static Map<String, String> getPlayOnlineExtMapParams(SNStatsPlayParams snPlayStatsParams) {
        // Builds the extension data of the online package. Unlike getPlayExtMapParams, it merges
        // only the external map and does not remove an empty-string key, so an empty key name from
        // the key object or the extras stays in the result.
        getPlayOnLineInfoKeys();
        if (snPlayStatsParams == null) {
            return new HashMap<>();
        }
        //联机包：exData携带字段
        Map<String, String> params = new HashMap<>();
        // The leading block copies channel, category, watch-time and network descriptors, then the
        // same ad, kernel-error and tracking fields that the play extension map carries, all
        // unconditionally.
        params.put(playOnLineInfoKeys.channelname, snPlayStatsParams.getChannelName());
        params.put(playOnLineInfoKeys.categoryname, snPlayStatsParams.getCategoryName());
        params.put(playOnLineInfoKeys.timestamp, snPlayStatsParams.getTimeStamp());
        params.put(playOnLineInfoKeys.watchmillisec, snPlayStatsParams.getWatchMillisec());
        params.put(playOnLineInfoKeys.status, snPlayStatsParams.getStatus());
        params.put(playOnLineInfoKeys.sectiontime, snPlayStatsParams.getSectionTime());
        params.put(playOnLineInfoKeys.pure_uid, snPlayStatsParams.getPureUid());
        params.put(playOnLineInfoKeys.ft, snPlayStatsParams.getFt());
        params.put(playOnLineInfoKeys.bwt, snPlayStatsParams.getBwt());
        params.put(playOnLineInfoKeys.isp, snPlayStatsParams.getIsp());
        params.put(playOnLineInfoKeys.decodemode, snPlayStatsParams.getDecodeMode());

        params.put(playOnLineInfoKeys.wifis, snPlayStatsParams.getWifis());
        params.put(playOnLineInfoKeys.cellulars, snPlayStatsParams.getCellulars());
        params.put(playOnLineInfoKeys.cate, snPlayStatsParams.getVideoCate());
        params.put(playOnLineInfoKeys.bppcateid, snPlayStatsParams.getVideoTopCateId());
        params.put(playOnLineInfoKeys.bppcate, snPlayStatsParams.getVideoTopCateName());
        params.put(playOnLineInfoKeys.subbppcateid, snPlayStatsParams.getVideoSecendCateId());
        params.put(playOnLineInfoKeys.subbppcate, snPlayStatsParams.getVideoSecendCateName());
        params.put(playOnLineInfoKeys.section_id, snPlayStatsParams.getSectionId());
        params.put(playOnLineInfoKeys.section_name, snPlayStatsParams.getSectionName());
        params.put(playOnLineInfoKeys.setid, snPlayStatsParams.getSetId());
        params.put(playOnLineInfoKeys.setname, snPlayStatsParams.getSetName());
        // 新增埋点
        params.put(playOnLineInfoKeys.qb, snPlayStatsParams.getStartPlayTime());
        params.put(playOnLineInfoKeys.mr1, snPlayStatsParams.getMobileResponseTime());
        params.put(playOnLineInfoKeys.mr2, snPlayStatsParams.getMobileResponseCode());

        params.put(playOnLineInfoKeys.adrequest, snPlayStatsParams.getIsAdRequest());
        params.put(playOnLineInfoKeys.fad, snPlayStatsParams.getPreAdPlayType());
        params.put(playOnLineInfoKeys.adresponse, snPlayStatsParams.getAdResponseTime());
        params.put(playOnLineInfoKeys.adresponsefail, snPlayStatsParams.getAdResponseFailMsg());
        params.put(playOnLineInfoKeys.adrequest1, snPlayStatsParams.getAdRequestCount());
        params.put(playOnLineInfoKeys.fad1, snPlayStatsParams.getfAdLoadTime());
        params.put(playOnLineInfoKeys.addown, snPlayStatsParams.getAdDownLoadTimeOutReason());
        params.put(playOnLineInfoKeys.addown1, snPlayStatsParams.getAdDownLoadCount());
        params.put(playOnLineInfoKeys.adrequest2, snPlayStatsParams.getAdUnRequestReason());
        params.put(playOnLineInfoKeys.adplay, snPlayStatsParams.getAllAdPlayFinish());
        params.put(playOnLineInfoKeys.adplayfail, snPlayStatsParams.getAdPlayFail());
        params.put(playOnLineInfoKeys.sdk_streaming_error_code, snPlayStatsParams.getSdkStreamingErrorCode());
        params.put(playOnLineInfoKeys.sdk_ppbox_error_code, snPlayStatsParams.getSdkPpboxErrorCode());
        params.put(playOnLineInfoKeys.sdk_peer_error_code, snPlayStatsParams.getSdkPeerErrorCode());
        params.put(playOnLineInfoKeys.programshowconsuming, snPlayStatsParams.getProgramShowConsuming() + "");
        params.put(playOnLineInfoKeys.adshowconsuming, snPlayStatsParams.getAdShowConsuming() + "");
        params.put(playOnLineInfoKeys.playconsuming, snPlayStatsParams.getPlayConsuming());
        // 新增埋点参数
        params.put(playOnLineInfoKeys.opver, snPlayStatsParams.getOpver());
        params.put(playOnLineInfoKeys.ad_play, snPlayStatsParams.getAdPlay());
        params.put(playOnLineInfoKeys.playre, snPlayStatsParams.getPlayre());
        params.put(playOnLineInfoKeys.old_and_new_play, snPlayStatsParams.getOldAndNewPlay());
        params.put(playOnLineInfoKeys.operrorcode, snPlayStatsParams.getOPerrorCode() + "");
        params.put(playOnLineInfoKeys.mr3, snPlayStatsParams.getMr3());
        params.put(playOnLineInfoKeys.mr4, snPlayStatsParams.getMr4());
        params.put(playOnLineInfoKeys.mr5, snPlayStatsParams.getMr5());
        // 新增埋点 广告接口响应时长
        params.put(playOnLineInfoKeys.adresponse1, snPlayStatsParams.getAdresponse1());
        // 前贴视频文件加载时长
        params.put(playOnLineInfoKeys.fad2, snPlayStatsParams.getFad2());
        // 快速解码加速比
        params.put(playOnLineInfoKeys.opcj, snPlayStatsParams.getOpcj());
        // 联通动态加速比
        params.put(playOnLineInfoKeys.opunion, snPlayStatsParams.getOpunion());
        // 广告请求次数
        params.put(playOnLineInfoKeys.adrequest3, snPlayStatsParams.getAdrequest3());
        // 喜克信adSdk广告时间
        params.put(playOnLineInfoKeys.xkxsdk_time, snPlayStatsParams.getXKXAdRequestTime());
        // 随着vdnm参数新增的cdn标识 vcdntype 0:ipcc、自由流 1:ipcc、bekchuang 2:非ipcc、自由流 3:非ipcc、bekchuang
        params.put(playOnLineInfoKeys.vvidtype1, snPlayStatsParams.getVvidtype1());
        params.put(playOnLineInfoKeys.error_type, snPlayStatsParams.getErrorType() + "");
        // 播放接口请求类型
        params.put(playOnLineInfoKeys.apimode, snPlayStatsParams.getApimode() + "");
        /**
         * ===============================================
         *            下面是定制参数, 联机包和初始化包都有的
         *
         */
        if (!TextUtils.isEmpty(playOnLineInfoKeys.vdnm)) {
            // Entries in this block are added only when the key object defines a non-empty name,
            // so a key object can omit vdnm, seriesid, baikeid, videosecond or DRseq by leaving
            // that field empty or null. The values are concatenated with an empty string, so a
            // null video name is sent as the text "null" rather than as a null value.
            params.put(playOnLineInfoKeys.vdnm, snPlayStatsParams.getVideoName() + "");
        }
        if (!TextUtils.isEmpty(playOnLineInfoKeys.seriesid)) {
            params.put(playOnLineInfoKeys.seriesid, snPlayStatsParams.getSeriesId() + "");
        }
        if (!TextUtils.isEmpty(playOnLineInfoKeys.baikeid)) {
            params.put(playOnLineInfoKeys.baikeid, snPlayStatsParams.getBaikeId() + "");
        }
        if (!TextUtils.isEmpty(playOnLineInfoKeys.videosecond)) {
            params.put(playOnLineInfoKeys.videosecond, snPlayStatsParams.getVideoSecond() + "");
        }
        if (!TextUtils.isEmpty(playOnLineInfoKeys.DRseq)) {
            params.put(playOnLineInfoKeys.DRseq, snPlayStatsParams.getDrSeq() + "");
        }
        // The timing and buffer totals below use literal names and the same sources as in
        // getPlayExtMapParams, including direct reads of playResponseConsuming, reservedTimeThree
        // and reservedTimeFour.
        params.put("time_start_to_boxPlay", snPlayStatsParams.getTime_start_to_boxPlay() + "");
        //播放请求总耗时
        params.put("time_playUrl_consuming", snPlayStatsParams.playResponseConsuming + "");
        params.put("time_boxPlay_to_carrierContinue", snPlayStatsParams.getTime_boxPlay_to_carrierContinue() + "");
        params.put("time_boxPlay_to_urlComplete", snPlayStatsParams.getTime_boxPlay_to_urlParams_Complete() + "");
        params.put("time_urlComplete_to_adShow", snPlayStatsParams.getTime_urlComplete_to_adShow() + "");
        params.put("time_urlComplete_to_onPrepared", snPlayStatsParams.getTime_urlComplete_to_onPrepared() + "");
        params.put("time_start_to_onPrepared", snPlayStatsParams.getTime_start_to_onPrepared() + "");
        params.put("total_buffer_time", snPlayStatsParams.reservedTimeThree + "");
        params.put("total_buffer_count", snPlayStatsParams.reservedTimeFour + "");

        // The over/under counters here come from the Online getters, while getPlayExtMapParams
        // fills the same literal keys from the non-Online getters. One params object can therefore
        // report different numbers under one key name in the two maps.
        params.put("overpbc", snPlayStatsParams.getOverpbcOnline() + "");
        params.put("overpbt", snPlayStatsParams.getOverpbtOnline() + "");
        params.put("underpbc", snPlayStatsParams.getUnderpbcOnline() + "");
        params.put("underpbt", snPlayStatsParams.getUnderpbtOnline() + "");
        // cutplay is always the literal "2" at this point; only an entry in the external extras
        // can replace it.
        params.put("cutplay", "2");
        //来自外部，
        Map<String, String> fromOutExtMap = snPlayStatsParams.getFromOutExtMap();
        // External extras are merged last and can overwrite any entry above. A null or empty map
        // leaves the result as built.
        if (fromOutExtMap != null && fromOutExtMap.size() > 0) {
            params.putAll(fromOutExtMap);
        }
        return params;
    }

    /**
     * 获取初始化包数据打点常规参数(不包含exData中携带的参数)
     */
    public static Map<String, String> getPlayOnlineParams(SNStatsPlayParams snPlayStatsParams) {
        // Regular online-package fields, kept separate from the map built by
        // getPlayOnlineExtMapParams; both methods share the cached online key object.
        getPlayOnLineInfoKeys();
        if (snPlayStatsParams == null) {
            return new HashMap<>();
        }
        Map<String, String> params = new HashMap<>();
        // The channel id entry is filled from the video id getter. The bwtype entry below uses the
        // bandwidth scheduling type, not the play-return bandwidth type used in the play extension
        // map.
        params.put(playOnLineInfoKeys.channelid, snPlayStatsParams.getVideoId());
        params.put(playOnLineInfoKeys.playstatus, snPlayStatsParams.getPlayStatus());
        // 拖动缓冲次数/时长 联机包、与投屏包共用
        params.put(playOnLineInfoKeys.bufferingcount, snPlayStatsParams.getPlayBufferCountOnline());
        // Buffering counts and times come from the Online getters. The dragbuffernum entry below
        // also uses getDragCountOnline, while draggingcount, added further down only when named,
        // uses getDragCount, so both drag counts can appear in one map.
        params.put(playOnLineInfoKeys.bufferingtime, snPlayStatsParams.getPlayBufferTimeOnline());
        // 播放联机包独有
        params.put(playOnLineInfoKeys.cdnip, snPlayStatsParams.getCdnIp());
        params.put(playOnLineInfoKeys.bitratio, snPlayStatsParams.getBitRatio());
        params.put(playOnLineInfoKeys.bwtype, snPlayStatsParams.getBandwidthSchedulingType());
        params.put(playOnLineInfoKeys.charges, snPlayStatsParams.getCharge());
        // 节目性质，收费-付费，0 免费的话，1是付费
        params.put(playOnLineInfoKeys.program_nature, snPlayStatsParams.getProgramNature());
        params.put(playOnLineInfoKeys.carris_traffic_plan, snPlayStatsParams.getCarrierType());
        //直播或点播(0 为点播，1 为直播，默认为0)。
        params.put(playOnLineInfoKeys.playtype, snPlayStatsParams.getPlayType());
        //总的拖动及加载次数（缓冲＋起播次数）
        params.put(playOnLineInfoKeys.dragbuffernum, snPlayStatsParams.getDragCountOnline());
        //总的拖动及加载时长
        params.put(playOnLineInfoKeys.dragbuffertime, snPlayStatsParams.getDragBufferTimeOnline());
        // The play delay getter fills the opentoplay key here, whereas getPlayParams puts the same
        // getter under its playingdelay key.
        params.put(playOnLineInfoKeys.opentoplay, snPlayStatsParams.getPlayDelay());
        params.put(playOnLineInfoKeys.playvedeoid, snPlayStatsParams.getPlayId());
        // From here on each entry is optional. It is written only when the online key object
        // supplies a non-empty name, so TextUtils.isEmpty tests the key name, not the value. A
        // present key name with a null value still adds an entry.
        if (!TextUtils.isEmpty(playOnLineInfoKeys.watchtime)) {
            // 系统时间
            params.put(playOnLineInfoKeys.watchtime, snPlayStatsParams.getWatchMillisec());
        }
        if (!TextUtils.isEmpty(playOnLineInfoKeys.effectivewatchtime)) {
            // 有效播放时长
            params.put(playOnLineInfoKeys.effectivewatchtime, snPlayStatsParams.getPlayTimeEffective());
        }
        if (!TextUtils.isEmpty(playOnLineInfoKeys.source)) {
            params.put(playOnLineInfoKeys.source, snPlayStatsParams.getPlaySource());
        }
        if (!TextUtils.isEmpty(playOnLineInfoKeys.draggingcount)) {
            // 拖动缓冲及加载次数
            params.put(playOnLineInfoKeys.draggingcount, snPlayStatsParams.getDragCount());
        }
        if (!TextUtils.isEmpty(playOnLineInfoKeys.avgdownloadspeed)) {
            // 平均下载速度
            params.put(playOnLineInfoKeys.avgdownloadspeed, snPlayStatsParams.getAvgDownloadSpeed());
        }
        if (!TextUtils.isEmpty(playOnLineInfoKeys.iscanplay)) {
            // 是否播放成功
            params.put(playOnLineInfoKeys.iscanplay, snPlayStatsParams.getIsPlaySuccess());
        }
        // Token id is the last optional entry. If the key object leaves tokenid empty, this map
        // carries no token, although getPlayParams always writes one.
        if (!TextUtils.isEmpty(playOnLineInfoKeys.tokenid)) {
            params.put(playOnLineInfoKeys.tokenid, snPlayStatsParams.getTokenId());
        }
        return params;
    }

    /**
     * 播放请求参数
     */
    public static Map<String, String> getPlayParams(SNStatsPlayParams snPlayStatsParams) {
        // Regular fields of the play report, using the play key object shared with
        // getPlayExtMapParams. Every entry is unconditional except the dragging-buffer count.
        getPlayInfoKeys();
        if (snPlayStatsParams == null) {
            return new HashMap<>();
        }
        Map<String, String> params = new HashMap<>();
        // Watch time here comes from getPlayTime, while the online package fills its watchtime
        // field from getWatchMillisec. Fields of the same name on different key objects are filled
        // from different getters.
        params.put(playInfoKeys.source, snPlayStatsParams.getPlaySource());
        // 本次播放时长，点播/直播
        params.put(playInfoKeys.watchtime, snPlayStatsParams.getPlayTime());
        // 是否播放成功
        params.put(playInfoKeys.iscanplay, snPlayStatsParams.getIsPlaySuccess());
        // 联机包、心跳包
        params.put(playInfoKeys.playstatus, snPlayStatsParams.getPlayStatus());
        // 在线播放，播放结束包 ，与 联机包、与投屏包共用
        params.put(playInfoKeys.tokenid, snPlayStatsParams.getTokenId());
        params.put(playInfoKeys.programnat_ture, snPlayStatsParams.getProgramNature());
        // Playing buffer count and time use the non-Online getters, in contrast to the Online
        // getters in getPlayOnlineParams.
        params.put(playInfoKeys.playingbuffercount, snPlayStatsParams.getPlayBufferCount());
        params.put(playInfoKeys.playingbuffertime, snPlayStatsParams.getPlayBufferTime());
        params.put(playInfoKeys.bitratio, snPlayStatsParams.getBitRatio());
        params.put(playInfoKeys.avgdownloadspeed, snPlayStatsParams.getAvgDownloadSpeed());
        params.put(playInfoKeys.playingdelay, snPlayStatsParams.getPlayDelay());
        params.put(playInfoKeys.effectivewatchtime, snPlayStatsParams.getPlayTimeEffective());
        params.put(playInfoKeys.channelid, snPlayStatsParams.getVideoId());
        params.put(playInfoKeys.whetherchanrges, snPlayStatsParams.getCharge());
        // 总的拖动缓冲及加载次数（含起播）
        params.put(playInfoKeys.draggingcount, snPlayStatsParams.getDragCount());
        // 拖动缓冲及加载次数
        if (!TextUtils.isEmpty(playInfoKeys.draggingbuffercount)) {
            // This is the only entry guarded by a key-name check. When the play key object leaves
            // draggingbuffercount empty, the map lacks the online drag count, while the
            // draggingcount entry above is written either way.
            params.put(playInfoKeys.draggingbuffercount, snPlayStatsParams.getDragCountOnline());
        }
        // 拖动缓冲及加载时长（ms）
        params.put(playInfoKeys.draggingbuffertime, snPlayStatsParams.getDragBufferTime());
        // 运营商状态码
        params.put(playInfoKeys.carris_traffic_plan, snPlayStatsParams.getCarrierType());
        // 0点播,1回看,2直播
        params.put(playInfoKeys.islive, snPlayStatsParams.getPlayType());
        // 播放视频id
        params.put(playInfoKeys.playvedeoid, snPlayStatsParams.getPlayId());

        // A fresh HashMap is built on every call, so callers may change the returned map without
        // affecting later results.
        return params;
    }

}
