package com.mivaro.oneplayer.snstatistics;

import com.mivaro.oneplayer.utils.sastatistic.sdk.PlayOnLineInfoKeys;

public class RealPlayOnLineInfoKeys extends PlayOnLineInfoKeys {

    public RealPlayOnLineInfoKeys() {
        channelid = "vdid";       //    节目id (播放在线)
        playvedeoid = "plid";   //   播放id  (播放在线)
        playstatus = "psts";   //    播放状态(播放在线)
        bufferingcount = "pbc";   //  卡顿次数(播放在线)
        bufferingtime = "pbt";   //    卡顿耗时(播放在线)
        cdnip = "cdnip";          // cdnip(播放在线)
        bitratio = "br";       //      清晰度(播放在线)
        bwtype = "bwtp";
        charges = "chge";   //    是否收费(播放在线)
        program_nature = "pgnt";  //     节目属性(播放在线)
        carris_traffic_plan = "ctp";  //  套餐类型(播放在线)
        playtype = "ptp"; // 点播/直播 暂定1_0:点播，1_1:时移，0:直播
        dragbuffernum = "dgbc"; // 拖动次数
        dragbuffertime ="dgbt";        //  拖动耗时(播放在线)
        opentoplay = "pdl";             //  播放耗时(播放在线)
        channelname = "channelname"; //     节目名称(播放在线)
        categoryname = "categoryname"; //     分类名称(播放在线)
        timestamp = "timestamp";           //  上报时间(播放在线)
        watchmillisec = "watchmillisec";       //上报心跳(播放在线)
        status = "status";                 //    播放状态(播放在线)
        sectiontime = "sectiontime";             //  节目时长(播放在线)
        pure_uid = "pure_uid";               //    用户id
        ft = "ft";            // 接口返回时长,默认传值 0
        bwt = "bwt";                //运营商：0 移动，1 电信 2 联通，3，未知
        isp = "isp"; // 播放提供商  1：pp  2： mss 3  ota   0: provider
        decodemode = "decodemode";         //解码方式 硬 0 软 1
        wifis = "wifis";              //网络连接方式(播放在线)
        cellulars = "cellulars";            //网络接入点(播放在线)
        cate = "cate";
        bppcateid = "bppcateid";
        bppcate = "bppcate";
        subbppcateid = "subbppcateid";
        subbppcate = "subbppcate";
        section_id= "section_id";
        section_name="section_name";
        setid = "setid";
        setname = "setname";

        qb = "qb";          //播放质量评价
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

        error_type = "error_type"; //错误类型: cms 错误 ： cms 老es 错误： oldes peerid 错误： peerid ppbox错误： ppbox

        apimode = "apimode";  //実験参数，cms播放结果是否符合 olymp
        // 0 返回值符合。取cms播放结果
        // 1 返回值不符合，应该播放ota.
        // 2 返回值不符合，应该播放mss ;
        // 3 返回值不符合， 应该播放pp直播。
        // 4 返回值不符合， 应该播放 provider

    }

}
