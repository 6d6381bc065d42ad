package com.mivaro.oneplayer.snstatistics;

import com.mivaro.oneplayer.utils.sastatistic.sdk.HeartBeatInfoKeys;

public class RealHeartBeatInfoKeys extends HeartBeatInfoKeys {

    public RealHeartBeatInfoKeys() {
        source = "psr";        //信号源：点播/直播
        play_time = "pt";     //播放时长
        is_play_success = "isps";           // 是否播放成功
        program_nature = "pgnt";         //1 正片/2预告/3片段/4专辑
        bitratio = "br";            //	清晰度
        video_id = "vdid";          //节目id
        charges = "chge";           //  是否收费
        play_type = "ptp";          // 直播/点播
        carrier_type = "ctp";         // 流量套餐
        heartbeat = "heartbeat";       // 心跳
        action_event = "actionevent";       // 网络异常：start,end
        play_speed = "playspeed";       //	播放速度
        last_vvid = "lastvvid";
        playid = "plid";            // 播放id
        cdnip = "cdnip";            // cdnip
        mp4filename = "MP4FileName";          //点播时， mp4 文件名
        bwtype = "bwtype";           //码率类型
        sdkversion = "sdkversion";        //sdk 版本
        sdkruning = "sdkruning";          //sdk运行环境
        playmode = "playmode";            //分辨率模式
        playmode2 = "playmode2";          //清晰度码率
        playertype = "playertype";         //播放器类型
        playprotocol = "playprotocol";       //播放协议
        playform = "PlayForm";            //播放方式
        thirdsource = "ThirdSource";        //	第三方 cp 播单号
        drseq = "DRseq";             //	国广 DR 编号
        decodemode = "decodemode";         //解码方式 硬 0 软 1
        errorcode = "errorcode";          //	播放错误代码 sdk 调换 ota 接口播放错误
        videosecond = "videoSecond";       //影片总时长
        playerversion = "playerVersion";     //p2p 版本号
        channeltype = "channelType";       //频道类型
        sectionid = "sectionid";
        vdnm = "vdnm";          //vdnm节目名称
        aotunavi = "aotunavi";         //apns 检查app网络
        lianbo= "lianbo";           //连播 1表示连播 0表示单点播
        setid = "setid";
        setname = "setname";
        algorithm = "algorithm";
        stabid = "stabid";
        huatiid = "huatiid";
        seriesid = "seriesid";
        baikeid = "baikeid";
        pvid = "pvid";
        channelchinesename = "ChannelChineseName";
        mobileorderfetch = "mobileOrderFetch";  //手机鉴权返回码
        sdk_streaming_error_code = "sdk_streaming_error_code";//sdk返回播放报错码，如431
        sdk_ppbox_error_code = "sdk_ppbox_error_code";//sdk返回播放报错码，如431
        sdk_peer_error_code = "sdk_peer_error_code";//peerid错误码

        opver = "Opver";                    //cms 接口版本
        old_and_new_play = "playtype";              //播放版本（老版本 or 新版本）2.0:新版本 1:老版本   mss: 新版本  ota老版本
        operrorcode = "OPerrorCode";                     //cms播放返回code	int
        opcj = "opcj";             //opcj	string
        vvidtype1 = "vvidtype1";  // 1 开屏广告 2 暂停广告

        opunion = "opunion"; //联通传值未知 ,传值 0
        bwt = "bwt"; //运营商：0 移动，1 电信 2 联通，3，未知
        ft = "ft"; //接口返回时长,默认传值 0
        bwtp = "bwtp"; //计费类型：1区域免流，2 ip免流，3 udb登录免流，4 普通流量，0 未识别


        error_type = "error_type"; //错误类型: cms 错误 ： cms 老es 错误： oldes peerid 错误： peerid ppbox错误： ppbox
        apimode = "apimode";  //实验参数，默认0 老接口。 1 新接口

        playseqid = "playseqid"; // 	播放序号 增量 保证每次播放C 和E 事件（播放，快进，开播等关键事件）全局唯一 每次播放 从1 开始，+1
    }

}
