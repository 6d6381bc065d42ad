/*
 * Mutable context for playback. Public fields hold request, user, device, P2P and player settings,
 * plus measurements such as buffer counts, play delay and first-frame figures. resetPlayParam
 * returns a chosen set of these fields to fixed values between playbacks; everything else,
 * including the static Ext fields, survives a reset. Some data sits under two names; the reset
 * clears isLooping, isLowDelay and isLiveBack but not loop, lowDelay, liveBack or either spelling
 * of the section id.
 */
package com.zalnera.sdk.base.model;

import com.zalnera.sdk.base.enums.PlayType;
import com.zalnera.sdk.base.model.playinfo.BoxPlay2;
import com.zalnera.sdk.base.model.playinfo.ChannelItem;
import com.zalnera.sdk.base.utils.PlayCostHelper;

import java.util.HashMap;
import java.util.Map;

public class PPTVContext {
    /**
     * Static fields, so one set of values is shared by every context in the process and is never
     * cleared by resetPlayParam.
     */
    public static class Ext {
        public static String version;
        public static String tunnel;
        public static String appplt;

    }

    public String sdkVersion;//版本号
    public String apkname;//apk名
    public long serialNum = 0; //流水号
    public long handle = 0;
    /**
     * Starts with this default, but resetPlayParam sets it to the empty string, so it must be set
     * again after a reset whenever a value is needed.
     */
    public String ppType = "phone.android.sports";//用户使用的ppTv，多应用并存
    public String source = "26";//来源标识
    public String keywords = "";//关键词
    public String cdncataIds = "";//cdn目录ID
    public boolean isLooping = false;// 影院是否循环播放
    public boolean isLowDelay = false;//是否低延时
    public boolean isLiveBack = false;//是否直播回看
    public String cid;//点播用
    public String sid;
    public String vt;//点播用
    public String playinfo = "";
    public String playerP2ptype = "1";//  0:关闭点播P2P  1:默认
    public String playerErrorcode = "0";// 0:无错误信息 1：没有播放地址
    public String isaudio = "0";//0:视频,1:音频
    public String siteid = "";//cli：版权方
    public String httpProxy = "";//是否使用代理
    public String virtualid = "";//视频站ID
    public String vVideoType = "";//二维或三维
    public String vUrl = "";//视频来源
    public String cdnUrl = "";
    //开放平台参数
    public int playerBufferTime = 0;// 播放器缓冲时间
    public int playerBufferSize = 0; //播放器缓冲大小
    public boolean isplayUrl = false;
    /**
     * Starts true and is set back to true by resetPlayParam, unlike most other boolean flags here,
     * which reset to false.
     */
    public boolean isp2pPlay = true;// p2p是否可以播放
    public String playProtocol;
    public String phoneCode = "";
    public String playerUri = "";
    public String userid = "";
    public String playerType = "1";//播放器类型(1:PPTVPlayer、2:PPPlayer、3:ZalneRa4.0 )
    public String sourceChannel = "";//大来源（cli,来源）
    public String swtype = "0";//是否立即切换码流
    public boolean isplayermute = false;
    /**
     * Pipe-separated value that resetPlayParam restores exactly.
     */
    public String m3u8Softfts = "3|2|1|0";// m3u8取流规则
    public String limitDuration = "";//m3u8限制时间
    public String curp2pnetmode = "1";// p2p网络模式 0:关闭点播P2P 1:默认全网直播P2P 2:只使用局域网 3:只使用广域网
    public String playMode = "1";// 播放模式（0:自由模式 1:省流量模式）
    public boolean isneedplayad = true;//是否播放广告
    public boolean isstartpause = false;// 是否使用start方法
    public boolean isp2pStart = false;//是否已经开启性能log
    public String userKind = "";//用户身份
    public String userType = "";//用户账号类型
    public String userName = "";//用户账号
    // 是否已经使用p2p SDK方式播放
    public String Isstartedp2psdk = "0";
    public String cataId = "";
    public String cataName = "";
    public String ppi;
    public String nddp = "1";// 是否为低端机型
    public String vvid = "";
    public String tokenid = "";
    public String pushid = "";
    public int maxBufferCount = 0;
    public long maxBufferTime = 0;
    public String realcdnip = "";

    //点播版本控制
    public String programNature = "1";// 节目属性，（钻石节目）

    //运营商流量统计
    public String carrisTrafficPlan = "";
    //用户忠诚度重要来源
    public String rid = "";
    public String beginTime = "";
    //结束时间
    public String endTime = "";
    public int watchTime = 0;
    //phone_data标签usertoken
    public String userToken = "";

    //魔方加入界面打开播放器到开始播放的时间
    public long playDelay = 0;

    //魔方加入是否播放成功，1为成功 0为失败 默认成功
    public int playSuccess = 1;

    //魔方加入 播放器播放状态，中间变量无需每次都释放ptm，
    public int playState = 0;

    public long adPlayTime;
    public long videoSecond;

    //添加cp值
    public int cp = -1;
    public String controlmode = "2";//直播控制数据视图，2：默认，开放
    public String userMode = "-1";//用户模式
    public long delaytime = 0;
    public long svrtime = 0;//timeserver获取的时间
    public int isLiveStart = 1;
    public String commonExt;

    //点播seek支持
    public String seekTime = "0";

    public boolean isOldPPYun = false;
    public boolean isNewPPYun = false;

    public String MP4FileName;
    public String bitrate;
    public BoxPlay2 boxPlay;
    public String needPay;
    /**
     * Created once per context; resetPlayParam neither clears nor replaces it, so entries carry
     * over between playbacks.
     */
    public Map<String, String> values = new HashMap<String, String>();
    public int PlayStopReason;
    public String ChannelChineseName;
    /**
     * playCostHelper and channelItem are likewise created once and kept across resets.
     */
    public PlayCostHelper playCostHelper = new PlayCostHelper();
    public String latitude;//纬度
    public String longitude;//经度
    public String accuracy;//精度
    public String deviceid;
    public String serial;
    public String romchannel;
    public String romver;
    public String playerErrorCode;
    public String playerP2PType;//和playerP2ptype重复，注意区分
    public String playerUrl;
    public ChannelItem channelItem = new ChannelItem();
    public String errorcode; //直播错误码
    public String bwtype;
    public String cdnip;// 播放地址真实cdn ip
    public String isAudio;
    public long playTime;
    public int charge;// 收费类型
    public String sectionId;// 多视角id
    public String sectionid;// 多视角id
    public boolean liveBack;
    public boolean loop;
    public String pvid;
    public int firstFrameDownloadSize;//首帧播放架构-首帧加载大小
    public int firstFrameDownloadTime;//首帧播放架构-首帧加载时间
    public String traceid;
    public boolean lowDelay;

    /**
     * Assigns fixed values to the playback fields before the next play. Most match the
     * initialisers, but ppType becomes empty, latitude, longitude and accuracy become "0.0",
     * bwtype becomes "-1" and needPay becomes "0" where they started as null. Fields it does not
     * assign, such as sdkVersion, handle, the buffer settings, boxPlay and playTime, keep their
     * values.
     */
    public void resetPlayParam() {
        playerErrorcode = "0";
        realcdnip = "";
        httpProxy = "";
        userName = "";
        isplayUrl = false;
        isp2pPlay = true;
        isstartpause = false;
        isLiveStart = 1;
        isp2pStart = false;
        playProtocol = "";
        cid = "";
        playerP2ptype = "1";
        isLooping = false;
        isLowDelay = false;
        isLiveBack = false;
        sid = "";
        vt = "";
        playinfo = "";
        ppType = "";
        playMode = "1";
        source = "26";
        keywords = "";
        cataId = "";
        cataName = "";
        cdncataIds = "";
        limitDuration = "";
        curp2pnetmode = "1";
        m3u8Softfts = "3|2|1|0";
        isaudio = "0";
        ppi = "";
        vvid = "";
        beginTime = "";
        endTime = "";
        seekTime = "0";
        rid = "";
        siteid = "";
        virtualid = "";
        vVideoType = "";
        vUrl = "";
        cdnUrl = "";
        // autoSkip and playType are declared below this method; field order does not matter for
        // use inside a method body.
        autoSkip = false;
        playType = PlayType.VOD;

        cp = -1;
        tokenid = "";
        pushid = "";
        keywords = "";
        // 是否已经使用p2p SDK方式播放
        Isstartedp2psdk = "0";
        cataId = "";
        cataName = "";
        latitude = "0.0";
        longitude = "0.0";
        accuracy = "0.0";

        // serialNum starts again from 0 for each playback after a reset.
        serialNum = 0;
        swtype = "0";
        playerType = "1";
        controlmode = "2";
        userMode = "-1";

        sourceChannel = "";
        cdnip = "";
        bitrate = "";
        bwtype = "-1";
        needPay = "0";

        programNature = "1";
        phoneCode = "";
        commonExt = "";

        watchTime = 0;

        playDelay = 0;
        playSuccess = 1;
        playState = 0;

        isOldPPYun = false;
        isNewPPYun = false;
    }

    public boolean autoSkip = false;
    public PlayType playType = PlayType.VOD;
}
