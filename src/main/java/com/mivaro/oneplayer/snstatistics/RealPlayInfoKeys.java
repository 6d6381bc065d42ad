/*
 * Sets each play-record key field inherited from PlayInfoKeys to a fixed short string, all inside
 * one constructor with nothing computed. Code that reads these fields gets the string, not the
 * field name, so the string is what counts. Many strings repeat those in the heartbeat and
 * play-online key classes, such as "vdid", "plid", "psr", "br" and "cdnip". Changing one here can
 * split a key those records share.
 */
package com.mivaro.oneplayer.snstatistics;

import com.mivaro.oneplayer.utils.sastatistic.sdk.PlayInfoKeys;

public class RealPlayInfoKeys extends PlayInfoKeys {

    /**
     * Every value is assigned at construction; a field this constructor does not assign keeps
     * whatever PlayInfoKeys gives it.
     */
    public RealPlayInfoKeys() {
        // The field is channelid but the string is "vdid", the same string the heartbeat class
        // gives video_id and the play-online class gives its channelid.
        channelid = "vdid";
        playvedeoid = "plid";
        // watchtime and the heartbeat play_time both hold "pt".
        watchtime = "pt";
        playstatus = "psts";
        effectivewatchtime = "pte";
        source = "psr";
        playingbuffertime = "pbt";
        playingbuffercount = "pbc";
        playingdelay = "pdl";
        draggingcount = "dgc";
        draggingbuffertime = "dgbt";
        avgdownloadspeed = "adls";
        // iscanplay holds "isps", the same string as the heartbeat is_play_success.
        iscanplay = "isps";
        tokenid = "tknid";
        // islive holds "ptp", the same string as play_type in the heartbeat class and playtype in
        // the play-online class; the literal "playtype" goes to old_and_new_play further down
        // instead.
        islive = "ptp";
        bitratio = "br";
        whetherchanrges = "chge";
        programnat_ture = "pgnt";
        carris_traffic_plan = "ctp";
        cdnip = "cdnip";
        detailcost = "detailcost";
        mp4filename = "MP4FileName";
        bwtype = "bwtype";
        romchannel = "romchannel";
        sdkversion = "sdkversion";
        sdkruning = "sdkruning";
        // Strings such as "Tab", "PlayStopReason", "MP4FileName" and "Opver" keep mixed case; Java
        // strings compare case-sensitively, so changing the case gives a different key.
        tab = "Tab";
        timeplay = "timeplay";
        playmode = "playmode";
        playmode2 = "playmode2";
        playertype = "playertype";
        playstopreason = "PlayStopReason";
        playprotocol = "playprotocol";
        playform = "PlayForm";
        thirdsource = "ThirdSource";
        timebwteenandretrun = "TimeBwteenAndRetrun";
        tvsection = "TVSection";
        mobileorderfetch = "mobileOrderFetch";//手机鉴权返回码
        timead = "timead";//广告时间
        drseq = "DRseq";//国广DR编号 （暂无用）
        ft_now = "ft_now";
        channelchinesename = "ChannelChineseName";
        adseconds = "adseconds";
        mobilestatus = "mobileStatus";
        pvid = "pvid";
        decodemode = "decodemode";
        recstats = "recstats";
        devicepushtype = "devicepushtype";
        timedetail = "timedetail";//老es,最底层消耗
        detailready = "detailready";
        errorcode = "errorcode";
        videosecond = "videoSecond";
        mobileplaysource = "mobilePlaySource";//手机播放来源 - 进入首页的方式
        mobileserver = "mobileserver";
        playerversion = "playerVersion";
        timeall = "timeall";
        channeltype = "channelType";
        sectionid = "sectionid";
        seriesid = "seriesid";
        baikeid = "baikeid";
        vdnm = "vdnm";
        cate = "cate";
        bppcateid = "bppcateid";
        bppcate = "bppcate";
        subbppcateid = "subbppcateid";
        subbppcate = "subbppcate";
        aotunavi = "aotunavi";   //apns 检查app网络
        bitratebuffertime = "BitrateBufferTime";  //每个码流转换的缓冲时长 播放开始第一码流切换缓冲时长，播放时候码流切换的时长
        dim_np = "dim_np";  //是否是正片
        lianbo = "lianbo";  //连播视频
        playfailureduration = "playfailureduration"; //播放失败耗时
        setid = "setid";
        setname = "setname";
        qb = "qb";          //播放质量评价
        // mr1 to mr5 and the ad* fields each hold a string equal to their own name, and the
        // play-online class assigns the same strings to the same fields.
        mr1 = "mr1"; //请求获取视频流时长
        mr2 = "mr2";  //取视频流 到 播放时长
        adrequest = "adrequest";
        fad = "fad";
        adresponse = "adresponse";
        adresponsefail = "adresponsefail";
        adrequest1 = "adrequest1";
        fad1 = "fad1";
        addown = "addown";
        addown1 = "addown1";
        adrequest2 = "adrequest2";
        adplay = "adplay";
        adplayfail = "adplayfail";
        sdk_streaming_error_code = "sdk_streaming_error_code";//sdk返回播放报错码，如431
        sdk_ppbox_error_code = "sdk_ppbox_error_code";//sdk返回播放报错码，如431
        sdk_peer_error_code = "sdk_peer_error_code";//peerid错误码
        programshowconsuming = "programShowConsuming";//开始到节目第一帧渲染到屏幕消耗
        adshowconsuming = "adShowConsuming";//开始到广告第一帧渲染到屏幕消耗
        playconsuming = "playConsuming";//开始到播放器开始播放消耗

        opver = "Opver";                    //cms接口版本
        ad_play = "ad_play";                 //对应的enum adplaytype
        playre = "playre";                  //cms接口时长
        // The string "playtype" sits on old_and_new_play, not on any field with "type" in its
        // name; see islive above.
        old_and_new_play = "playtype";              //播放版本（老版本 or 新版本）2.0:新版本 1:老版本   mss: 新版本  ota老版本
        operrorcode = "OPerrorCode";                     //cms播放返回code	int
        mr3 = "mr3";
        mr4 = "mr4";
        mr5 = "mr5";
        adresponse1 = "adresponse1";
        fad2 = "fad2";
        opcj = "opcj";
        opunion = "opunion"; //联通传值未知 ,传值  0
        adrequest3 = "adrequest3";
        xkxsdk_time = "xkxsdk_time";   //  sdk查询时长

        vvidtype1 = "vvidtype1";  // 1 开屏广告 2 暂停广告
        drmplay = "drmplay";  // 是否走了drm接口  1：是。

        error_type = "error_type"; //错误类型: cms 错误 ： cms 老es 错误： oldes peerid 错误： peerid ppbox错误： ppbox
        sdk_videoplayconsuming = "sdk_videoPlayConsuming";   //底层起始耗时
        sdk_p2pfirstframeconsuming = "sdk_p2pFirstFrameConsuming";   //p2p第一帧耗时,第一次播放且程序启动后的第一次
        powerre = "powerre";  // 浪涌电量

        apimode = "apimode";  //実験参数，cms播放结果是否符合 olymp
                    // 0 返回值符合。取cms播放结果
                    // 1 返回值不符合，应该播放ota.
                    // 2 返回值不符合，应该播放mss ;
                    // 3 返回值不符合， 应该播放pp直播。
                    // 4 返回值不符合， 应该播放 provider

            //网络交互的耗时
        playResponseConsuming=	"playResponseConsuming";   //播放请求耗时 即sdk调度耗时   再拿到流模式下 这个耗时没什么用
        playInfoAnalyzedConsuming=	"playInfoAnalyzedConsuming";   //视频信息分析耗时  再拿到流模式下 这个耗时没什么用
        //底层耗时字段
        sdk_mrConsuming="sdk_mrConsuming";			//sdk底层准备数据数据段耗时（起始到mr接口返回，播放到mr接口请求发送到mr接口返回后到起播的耗时，播放过程的起始和起播耗时分别上报）"
        sdk_streamingConsuming="sdk_streamingConsuming";		//sdk底层交互耗时（起始到streaming服务器获取到第一个ts，播放过程中到streaming服务器收到码却换请求到收到转化后的ts）"
        sdk_playerPrepareConsuming="sdk_playerPrepareConsuming";			//播放器IMediaPlayer.prepare()到IMediaPlayer.onVideoPrepare()完成
        // From here several field names and their strings are spelled differently:
        // sdk_playerDNSResolvedConsumign holds "sdk_playerDNSResolvedConsuming" and
        // sdk_peerPrepareCousming holds "sdk_peerPrepareConsuming". Code refers to the identifier
        // and the value is the string, so edit each side on purpose.
        sdk_playerDNSResolvedConsumign="sdk_playerDNSResolvedConsuming";		//OnPeerTaskDNSResolved DNS解析耗时
        sdk_playerMediaSeverResponsConsuming="sdk_playerMediaSeverResponseConsuming";		//OnPeerTaskMediaServerResponse 服务器响应耗时
        sdk_playerAnalyzedStreamerInfoCosuming="sdk_playerAnalyzedStreamerInfoConsuming";		//OnPeerTaskAnalyzedStreamerInfo 服务流分析/调度返回耗时
        // The field sdk_playerRrepareDownloadMediaDataConsuming holds
        // "sdk_playerPrepareDownloadMediaDataConsuming".
        sdk_playerRrepareDownloadMediaDataConsuming="sdk_playerPrepareDownloadMediaDataConsuming";		//（OnPeerTaskPrepareDownloadMediaData）-（OnPeerTaskAnalyzedStreamerInfo）播放器从头开始下载数据的准备耗时
        sdk_playerGotFirstPackageConsuming="sdk_playerGotFirstPackageConsuming";		//（onPeerTaskGotFirstPackage）-（OnPeerTaskPrepareDownloadMediaData）播放器从头开始下载的准备耗时
        sdk_playerGotFirstFrameConsuming="sdk_playerGotFirstFrameConsuming";		//（OnPeerTaskGotFirstFrame）-（onPeerTaskGotFirstPackage）播放器获取下载的第一个包后解码渲染第一帧的耗时
        sdk_playerFirstFrameRenderConsuming="sdk_playerFirstFrameRenderConsuming";		//（OnPeerTaskFirstFrameRender）-（OnPeerTaskGotFirstFrame）播放器渲染耗时
        // minimumBufferDataConsuming has no sdk_ prefix in either its field name or its string,
        // unlike its neighbours.
        minimumBufferDataConsuming="minimumBufferDataConsuming";		//（OnPeerTaskMinimumBufferData）-（OnPeerTaskFirstFrameRender）播放器本地缓存至起播耗时，即最小缓存
        sdk_p2pGotDataConsuming="sdk_p2pGotDataConsuming";		//（OnPeerTaskP2PGotData）-（OnPeerTaskLogEvent）P2P获取数据耗时，播放过程中会重发且不会发多次
        sdk_peerPrepareCousming="sdk_peerPrepareConsuming";		//OnPeerTaskPreparePeer peerid准备耗时，查询peerid到cache阶段
        sdk_peerResponsCDNConsuming="sdk_peerResponseCDNConsuming";		//（OnPeerTaskPeerResponseCDN）-（OnPeerTaskPreparePeer）CDN下载顺序下发耗时，返回CDN顺序和判断CDN返回和peerid返回的先后顺序（去顺序耗时的占比）
        sdk_peerGotDataConsuming="sdk_peerGotDataConsuming";		//GOT ALL CDNTsDATA ||GOT ALL CDNDATA标准CDN接口消耗
    }
}
