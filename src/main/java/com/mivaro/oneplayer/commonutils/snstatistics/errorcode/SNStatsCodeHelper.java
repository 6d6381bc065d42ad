/*
 * Turns one integer error code from playback into fields on two statistics objects: a start-play
 * parameter set and a play parameter set. The public entry point passes the same code through nine
 * private routines in a fixed sequence. Each routine checks the code against its own set of values
 * and writes only the fields it owns, so one code can fill several fields at once. The general
 * error source field is shared: the P2P routine sets it to 3 for every code, and the streaming,
 * player and app routines run later and overwrite it when they match. A static message field is
 * also updated as a side effect.
 */
package com.mivaro.oneplayer.commonutils.snstatistics.errorcode;

import com.mivaro.oneplayer.commonutils.snstatistics.SNStatsPlayParams;
import com.mivaro.oneplayer.commonutils.snstatistics.SNStatsStartPlayParams;

/**
 * Holds only static members and no per-instance state. Everything it writes lives in the parameter
 * objects passed in, except the static message below, which is shared by every call in the
 * process.
 */
public class SNStatsCodeHelper {

    /**
     * Text for the most recent code that p2psdkmsg recognised. It starts empty and is never reset,
     * so a code that matches no case keeps the message an earlier call stored. For example, a call
     * with 50009 followed by one with 88210 still holds the network-error text from the first
     * call.
     */
    private static String errorMessage = "";

    /**
     * Maps a P2P SDK code to a Chinese description by assigning the static field rather than
     * returning a value. Its case list is the same set of codes that setP2PSDK and setSDKErrorData
     * accept, so keeping the three in step pairs every recorded SDK code with a message.
     */
    private static void p2psdkmsg(int value) {
        switch (value) {
            // Zero counts as a recognised code meaning no error, so a successful result still
            // overwrites any earlier message.
            case 0:
                errorMessage = "正确，无错误";
                break;

            case 50001:
                errorMessage = "P2P引擎没有打开";
                break;
            case 50002:
                errorMessage = "P2P引擎已经打开";
                break;
            case 50003:
                errorMessage = "视频还没有打开，需要调用Open";
                break;
            case 50004:
                errorMessage = "视频已经打开";
                break;
            case 50005:
                errorMessage = "异步操作被取消";
                break;
            case 50006:
                errorMessage = "操作不能立即完成";
                break;
            case 50007:
                errorMessage = "用于ReadSample的时候，表示视频流已经结束";
                break;
            case 50008:
                errorMessage = "逻辑错误，程序bug，请报告PPBox";
                break;
            case 50009:
                errorMessage = "网络发生错误";
                break;
            case 50010:
                errorMessage = "mp4文件错误";
                break;
            case 50011:
                errorMessage = "认证错误";
                break;
            case 50012:
                errorMessage = "serialnum与当前流不匹配";
                break;
            case 50013:
                errorMessage = "请求已关闭过的流";
                break;
            case 50014:
                errorMessage = "磁盘空间满";
                break;
            case 50015:
                errorMessage = "请求尚未打开的流";
                break;
            case 50016:
                errorMessage = "播放器缓存时间异常";
                break;
            // Codes 50001 to 50016 are contiguous, but this block goes from 51010 to 51012. A
            // value of 51011 therefore falls to the default and leaves the message unchanged.
            case 51010:
                errorMessage = "联通认证失败";
                break;
            case 51012:
                errorMessage = "联通认证返回没有流量";
                break;
            case 51013:
                errorMessage = "联通服务器错误";
                break;
            case 51014:
                errorMessage = "没有playinfo文件";
                break;
            case 51015:
                errorMessage = "playinfo文件格式错误";
                break;
            case 51016:
                errorMessage = "playinfo中interval为0";
                break;
            case 51017:
                errorMessage = "播放串中的平台不支持";
                break;
            case 51018:
                errorMessage = "节目ID为空";
                break;
            //点播切换
            case 52001:
                errorMessage = "切换码流与当前码流相同";
                break;
            case 52002:
                errorMessage = "请求切换的流并未开始播放";
                break;
            case 52003:
                errorMessage = "当前正在切换其他码流";
                break;
            case 52004:
                errorMessage = "切码流参数错误";
                break;
            case 52005:
                errorMessage = "新流打开超时";
                break;
            case 52006:
                errorMessage = "节目临近结尾调用切换，找不到i帧";
                break;
            //封装
            case 53001:
                errorMessage = "封装流其他错误";
                break;
            case 53002:
                errorMessage = "封装类型错误";
                break;
            case 53003:
                errorMessage = "封装对象打开失败";
                break;
            //直播 或者有直播属性的错误码
            case 54001:
                errorMessage = "flv没有视频元数据";
                break;
            case 54002:
                errorMessage = "flv没有音频元数据";
                break;
            case 54003:
                errorMessage = "flv视频元数据格式错误";
                break;
            case 54004:
                errorMessage = "flv音频元数据格式错误";
                break;
            case 54005:
                errorMessage = "flv格式错误";
                break;
            case 54006:
                errorMessage = "直播中断";
                break;

            //点播和直播都有的错误码
            case 54201:
                errorMessage = "解封装类型错误";
                break;
            case 54202:
                errorMessage = "playlink中的类型参数错误";
                break;
            case 54203:
                errorMessage = "点播seek越界";
                break;
            case 54204:
                errorMessage = "点播解封装器未打开";
                break;
            case 54205:
                errorMessage = "mp4文件未打开";
                break;
            case 54206:
                errorMessage = "点播串中没有ft信息";
                break;
            case 54207:
                errorMessage = "drag中文件头大小错误";
                break;
            case 54208:
                errorMessage = "drag中文件大小错误";
                break;
            //playlink,碎片拼接错误
            case 54300:
                errorMessage = "待拼接的文件不存在";
                break;
            case 54301:
                errorMessage = "不合规的拼接串";
                break;
            case 54302:
                errorMessage = "拼接串缺少参数";
                break;
            case 54303:
                errorMessage = "mp4文件头在文件尾部";
                break;
            // The values 54999, 55999 and 59000 close their groups as catch-all entries. They are
            // still matched exactly like any other case.
            case 54999:
                errorMessage = "解封装其他错误";
                break;
            //下载任务的错误码
            case 55001:
                errorMessage = "下载认证失败";
                break;
            case 55002:
                errorMessage = "不支持下载";
                break;
            case 55003:
                errorMessage = "下载查询过程失败";
                break;
            case 55004:
                errorMessage = "下载解析临时文件失败";
                break;
            case 55005:
                errorMessage = "下载格式不支持";
                break;
            case 55006:
                errorMessage = "下载参数错误";
                break;
            case 55007:
                errorMessage = "下载保存文件错误";
                break;
            case 55008:
                errorMessage = "下载没有临时文件";
                break;
            case 55009:
                errorMessage = "下载取消";
                break;
            case 55010:
                errorMessage = "没有找到下载器";
                break;
            case 55011:
                errorMessage = "下载删除文件失败";
                break;
            case 55999:
                errorMessage = "下载其他错误";
                break;


            case 59000:
                errorMessage = "其他错误";
                break;

            // Any code not listed, including those handled by the player, streaming, P2P network
            // and app routines, leaves the message as it was.
            default:
                break;
        }
    }

    /**
     * Codes 170001, 170002 and 170003 each set the general error source to 17, and any other code
     * leaves it untouched. setStartPlayParams calls this after setP2P, setStreaming and setPlayer,
     * so a match here is the last write to the source field.
     */
    private static void setApp(int errcode, SNStatsStartPlayParams sp) {
        if (errcode == 170001) {
            sp.setSdk_errorSource(17);
        } else if (errcode == 170002) {
            sp.setSdk_errorSource(17);
        } else if (errcode == 170003) {
            sp.setSdk_errorSource(17);
        }
    }

    /**
     * p2p sdk 一级数据 : sp.setErrorCode  提供上层一级错误码
     */
    private static void setOneData(int errcode, SNStatsStartPlayParams sp) {
        // Only 96001 and 97001 write the first-level code and message. The code is passed as a
        // long because that is the setter's parameter type. Any other code leaves both fields as
        // the caller left them, so this routine does not clear a value set on the same object
        // earlier.
        switch (errcode) {
            // 自定义 一级错误码(直播未开始)
            case 96001:
                // The numeric code and its message are set together, so when either case matches
                // both fields describe the same case.
                sp.setErrorCode(96001L);
                sp.setErrorMsg("直播未开始");
                break;
            // 自定义 一级错误码(播放超时-主动回调的-超时不影响播放器)
            case 97001:
                sp.setErrorCode(97001L);
                sp.setErrorMsg("播放超时(主动回调的超时, 不影响播放器)");
                break;
            default:
                break;
        }
    }

    /**
     * p2p网络 提供上层 对应sdk的网络相关错误码；无论是否匹配，错误来源都记为 3
     */
    private static void setP2P(int errcode, SNStatsStartPlayParams sp) {
        // Fills three p2p fields: the code itself, a message and a p2p-specific source. For
        // example, 404 stores 404, "Not Found" and 16. Case order inside a switch has no effect on
        // matching, which is why 89 can sit before 60 and 61.
        switch (errcode) {
            // The socket-level group is 32, 49, 51, 54, 57, 60, 61, 65 and 89, nine codes in all.
            // Every one uses p2p source 15, the same value later given to 20008 to 20012.
            case 32:
                sp.setSdk_p2pErrorCode(32);
                sp.setSdk_p2pErrorMsg("Broken pipe");
                sp.setSdk_p2pErrorSource(15);
                break;
            case 49:
                sp.setSdk_p2pErrorCode(49);
                sp.setSdk_p2pErrorMsg("Can't assign requested address");
                sp.setSdk_p2pErrorSource(15);
                break;
            case 51:
                sp.setSdk_p2pErrorCode(51);
                sp.setSdk_p2pErrorMsg("Network is unreachable");
                sp.setSdk_p2pErrorSource(15);
                break;
            case 54:
                sp.setSdk_p2pErrorCode(54);
                sp.setSdk_p2pErrorMsg("Connection reset by peer");
                sp.setSdk_p2pErrorSource(15);
                break;
            case 57:
                sp.setSdk_p2pErrorCode(57);
                sp.setSdk_p2pErrorMsg("Transport endpoint is not connected");
                sp.setSdk_p2pErrorSource(15);
                break;
            case 65:
                sp.setSdk_p2pErrorCode(65);
                sp.setSdk_p2pErrorMsg("No route to host");
                sp.setSdk_p2pErrorSource(15);
                break;
            case 89:
                sp.setSdk_p2pErrorCode(89);
                sp.setSdk_p2pErrorMsg("Operation canceled");
                sp.setSdk_p2pErrorSource(15);
                break;
            case 60:
                sp.setSdk_p2pErrorCode(60);
                sp.setSdk_p2pErrorMsg("Operation timed out");
                sp.setSdk_p2pErrorSource(15);
                break;
            case 61:
                sp.setSdk_p2pErrorCode(61);
                sp.setSdk_p2pErrorMsg("Connection refused");
                sp.setSdk_p2pErrorSource(15);
                break;
            // Codes 400 to 417 and 500 to 505 carry the standard HTTP reason phrases. Every one
            // uses p2p source 16, so the source alone separates HTTP-level failures from the
            // socket-level ones above.
            case 400:
                sp.setSdk_p2pErrorCode(400);
                sp.setSdk_p2pErrorMsg("Bad Request");
                sp.setSdk_p2pErrorSource(16);
                break;
            case 401:
                sp.setSdk_p2pErrorCode(401);
                sp.setSdk_p2pErrorMsg("Unauthorized");
                sp.setSdk_p2pErrorSource(16);
                break;
            case 402:
                sp.setSdk_p2pErrorCode(402);
                sp.setSdk_p2pErrorMsg("Payment Required");
                sp.setSdk_p2pErrorSource(16);
                break;
            case 403:
                sp.setSdk_p2pErrorCode(403);
                sp.setSdk_p2pErrorMsg("Forbidden");
                sp.setSdk_p2pErrorSource(16);
                break;
            case 404:
                sp.setSdk_p2pErrorCode(404);
                sp.setSdk_p2pErrorMsg("Not Found");
                sp.setSdk_p2pErrorSource(16);
                break;
            case 405:
                sp.setSdk_p2pErrorCode(405);
                sp.setSdk_p2pErrorMsg("Method Not Allowed");
                sp.setSdk_p2pErrorSource(16);
                break;
            case 406:
                sp.setSdk_p2pErrorCode(406);
                sp.setSdk_p2pErrorMsg("Not Acceptable");
                sp.setSdk_p2pErrorSource(16);
                break;
            case 407:
                sp.setSdk_p2pErrorCode(407);
                sp.setSdk_p2pErrorMsg("Proxy Authentication Required");
                sp.setSdk_p2pErrorSource(16);
                break;
            case 408:
                sp.setSdk_p2pErrorCode(408);
                sp.setSdk_p2pErrorMsg("Request Time-out");
                sp.setSdk_p2pErrorSource(16);
                break;
            case 409:
                sp.setSdk_p2pErrorCode(409);
                sp.setSdk_p2pErrorMsg("Conflict");
                sp.setSdk_p2pErrorSource(16);
                break;
            case 410:
                sp.setSdk_p2pErrorCode(410);
                sp.setSdk_p2pErrorMsg("Gone");
                sp.setSdk_p2pErrorSource(16);
                break;
            case 411:
                sp.setSdk_p2pErrorCode(411);
                sp.setSdk_p2pErrorMsg("Length Required");
                sp.setSdk_p2pErrorSource(16);
                break;
            case 412:
                sp.setSdk_p2pErrorCode(412);
                sp.setSdk_p2pErrorMsg("Precondition Failed");
                sp.setSdk_p2pErrorSource(16);
                break;
            case 413:
                sp.setSdk_p2pErrorCode(413);
                sp.setSdk_p2pErrorMsg("Request Entity Too Large");
                sp.setSdk_p2pErrorSource(16);
                break;
            case 414:
                sp.setSdk_p2pErrorCode(414);
                sp.setSdk_p2pErrorMsg("Request-URI Too Large");
                sp.setSdk_p2pErrorSource(16);
                break;
            case 415:
                sp.setSdk_p2pErrorCode(415);
                sp.setSdk_p2pErrorMsg("Unsupported Media Type");
                sp.setSdk_p2pErrorSource(16);
                break;
            case 416:
                sp.setSdk_p2pErrorCode(416);
                sp.setSdk_p2pErrorMsg("Requested range not satisfiable");
                sp.setSdk_p2pErrorSource(16);
                break;
            case 417:
                sp.setSdk_p2pErrorCode(417);
                sp.setSdk_p2pErrorMsg("Expectation Failed");
                sp.setSdk_p2pErrorSource(16);
                break;
            case 500:
                sp.setSdk_p2pErrorCode(500);
                sp.setSdk_p2pErrorMsg("Internal Server Error");
                sp.setSdk_p2pErrorSource(16);
                break;
            case 501:
                sp.setSdk_p2pErrorCode(501);
                sp.setSdk_p2pErrorMsg("Not Implemented");
                sp.setSdk_p2pErrorSource(16);
                break;
            case 502:
                sp.setSdk_p2pErrorCode(502);
                sp.setSdk_p2pErrorMsg("Bad Gateway");
                sp.setSdk_p2pErrorSource(16);
                break;
            case 503:
                sp.setSdk_p2pErrorCode(503);
                sp.setSdk_p2pErrorMsg("Service Unavailable");
                sp.setSdk_p2pErrorSource(16);
                break;
            case 504:
                sp.setSdk_p2pErrorCode(504);
                sp.setSdk_p2pErrorMsg("Gateway Time-out");
                sp.setSdk_p2pErrorSource(16);
                break;
            case 505:
                sp.setSdk_p2pErrorCode(505);
                sp.setSdk_p2pErrorMsg("HTTP Version not supported");
                sp.setSdk_p2pErrorSource(16);
                break;
            // The 20000 block sets its p2p source case by case. 20000 and 20005 to 20007 use 11,
            // 20001 and 20002 use 12, 20003 uses 13, 20004 uses 14, and 20008 to 20012 use 15.
            case 20000:
                sp.setSdk_p2pErrorCode(20000);
                sp.setSdk_p2pErrorMsg("peer异常关sdk链路");
                sp.setSdk_p2pErrorSource(11);
                break;
            case 20001:
                sp.setSdk_p2pErrorCode(20001);
                sp.setSdk_p2pErrorMsg("sdk异常关闭peer链路");
                sp.setSdk_p2pErrorSource(12);
                break;
            case 20002:
                sp.setSdk_p2pErrorCode(20002);
                sp.setSdk_p2pErrorMsg("内核缓存buffer已满，sdk未被取走");
                sp.setSdk_p2pErrorSource(12);
                break;
            case 20003:
                sp.setSdk_p2pErrorCode(20003);
                sp.setSdk_p2pErrorMsg("前端传入的播放串错误无法解析");
                sp.setSdk_p2pErrorSource(13);
                break;
            case 20004:
                sp.setSdk_p2pErrorCode(20004);
                sp.setSdk_p2pErrorMsg("直播block校验失败");
                sp.setSdk_p2pErrorSource(14);
                break;
            case 20005:
                sp.setSdk_p2pErrorCode(20005);
                sp.setSdk_p2pErrorMsg("连接超时");
                sp.setSdk_p2pErrorSource(11);
                break;
            case 20006:
                sp.setSdk_p2pErrorCode(20006);
                sp.setSdk_p2pErrorMsg("请求头超时\\请求数据超时");
                sp.setSdk_p2pErrorSource(11);
                break;
            case 20007:
                sp.setSdk_p2pErrorCode(20007);
                sp.setSdk_p2pErrorMsg("block下载超时");
                sp.setSdk_p2pErrorSource(11);
                break;
            case 20008:
                sp.setSdk_p2pErrorCode(20008);
                sp.setSdk_p2pErrorMsg("DNS解析失败");
                sp.setSdk_p2pErrorSource(15);
                break;
            case 20009:
                sp.setSdk_p2pErrorCode(20009);
                sp.setSdk_p2pErrorMsg("连接错误");
                sp.setSdk_p2pErrorSource(15);
                break;
            case 20010:
                sp.setSdk_p2pErrorCode(20010);
                sp.setSdk_p2pErrorMsg("请求头错误");
                sp.setSdk_p2pErrorSource(15);
                break;
            // 20010, 20011 and 20012 store the same message, so only the code field tells them
            // apart in the collected data.
            case 20011:
                sp.setSdk_p2pErrorCode(20011);
                sp.setSdk_p2pErrorMsg("请求头错误");
                sp.setSdk_p2pErrorSource(15);
                break;
            case 20012:
                sp.setSdk_p2pErrorCode(20012);
                sp.setSdk_p2pErrorMsg("请求头错误");
                sp.setSdk_p2pErrorSource(15);
                break;
            // An unmatched code writes none of the three p2p fields, but execution still reaches
            // the general source assignment after the switch.
            default:
                break;
        }
        // Runs after the switch for every code, so the general error source is 3 whenever no later
        // routine matches. setStartPlayParams calls this before setStreaming, setPlayer and
        // setApp, which lets their values of 1, 2 and 17 replace the 3. Moving this call after
        // them would report 3 for every code.
        sp.setSdk_errorSource(3);
    }

    /**
     * sdk -- p2p sdk 内核(app useage)提供上层使用的错误码
     */
    private static void setP2PSDK(int errcode, SNStatsStartPlayParams sp, SNStatsPlayParams playParams) {
        // Every listed case does the same two writes: the integer code on the start-play object
        // and its decimal string on the play object, so 50009 becomes 50009 and "50009". The
        // per-case comments give the matching text that p2psdkmsg stores. Unlisted codes write
        // neither field, so nothing here clears a value from an earlier call.
        switch (errcode) {
            case 0: //正确，无错误
                // Zero is recorded like any other code, so a successful result still sets both
                // fields, to 0 and "0".
                sp.setSdk_p2psdk_error_code(errcode);
                playParams.setSdkPpboxErrorCode(String.valueOf(errcode));
                break;

            //公共错误码
            case 50001: //"P2P引擎没有打开"
                sp.setSdk_p2psdk_error_code(errcode);
                playParams.setSdkPpboxErrorCode(String.valueOf(errcode));
                break;
            case 50002: //"P2P引擎已经打开"
                sp.setSdk_p2psdk_error_code(errcode);
                playParams.setSdkPpboxErrorCode(String.valueOf(errcode));
                break;
            case 50003: //"视频还没有打开，需要调用Open"
                sp.setSdk_p2psdk_error_code(errcode);
                playParams.setSdkPpboxErrorCode(String.valueOf(errcode));
                break;
            case 50004: //"视频已经打开"
                sp.setSdk_p2psdk_error_code(errcode);
                playParams.setSdkPpboxErrorCode(String.valueOf(errcode));
                break;
            case 50005: //"异步操作被取消"
                sp.setSdk_p2psdk_error_code(errcode);
                playParams.setSdkPpboxErrorCode(String.valueOf(errcode));
                break;
            case 50006: //"操作不能立即完成"
                sp.setSdk_p2psdk_error_code(errcode);
                playParams.setSdkPpboxErrorCode(String.valueOf(errcode));
                break;
            case 50007: //"用于ReadSample的时候，表示视频流已经结束"
                sp.setSdk_p2psdk_error_code(errcode);
                playParams.setSdkPpboxErrorCode(String.valueOf(errcode));
                break;
            case 50008: //"逻辑错误，程序bug，请报告PPBox"
                sp.setSdk_p2psdk_error_code(errcode);
                playParams.setSdkPpboxErrorCode(String.valueOf(errcode));
                break;
            case 50009: //"网络发生错误"
                sp.setSdk_p2psdk_error_code(errcode);
                playParams.setSdkPpboxErrorCode(String.valueOf(errcode));
                break;
            case 50010: //"mp4文件错误"
                sp.setSdk_p2psdk_error_code(errcode);
                playParams.setSdkPpboxErrorCode(String.valueOf(errcode));
                break;
            case 50011: //"认证错误"
                sp.setSdk_p2psdk_error_code(errcode);
                playParams.setSdkPpboxErrorCode(String.valueOf(errcode));
                break;
            case 50012: //"serialnum与当前流不匹配"
                sp.setSdk_p2psdk_error_code(errcode);
                playParams.setSdkPpboxErrorCode(String.valueOf(errcode));
                break;
            case 50013: //"请求已关闭过的流"
                sp.setSdk_p2psdk_error_code(errcode);
                playParams.setSdkPpboxErrorCode(String.valueOf(errcode));
                break;
            case 50014: //"磁盘空间满"
                sp.setSdk_p2psdk_error_code(errcode);
                playParams.setSdkPpboxErrorCode(String.valueOf(errcode));
                break;
            case 50015: //"请求尚未打开的流"
                sp.setSdk_p2psdk_error_code(errcode);
                playParams.setSdkPpboxErrorCode(String.valueOf(errcode));
                break;
            case 50016: //"播放器缓存时间异常"
                sp.setSdk_p2psdk_error_code(errcode);
                playParams.setSdkPpboxErrorCode(String.valueOf(errcode));
                break;

            // There is no case for 51011, the same as in p2psdkmsg and setSDKErrorData, so that
            // value records nothing in this routine.
            case 51010: //"联通认证失败"
                sp.setSdk_p2psdk_error_code(errcode);
                playParams.setSdkPpboxErrorCode(String.valueOf(errcode));
                break;
            case 51012: //"联通认证返回没有流量"
                sp.setSdk_p2psdk_error_code(errcode);
                playParams.setSdkPpboxErrorCode(String.valueOf(errcode));
                break;
            case 51013: //"联通服务器错误"
                sp.setSdk_p2psdk_error_code(errcode);
                playParams.setSdkPpboxErrorCode(String.valueOf(errcode));
                break;
            case 51014: //"没有playinfo文件"
                sp.setSdk_p2psdk_error_code(errcode);
                playParams.setSdkPpboxErrorCode(String.valueOf(errcode));
                break;
            case 51015: //"playinfo文件格式错误"
                sp.setSdk_p2psdk_error_code(errcode);
                playParams.setSdkPpboxErrorCode(String.valueOf(errcode));
                break;
            case 51016: //"playinfo中interval为0"
                sp.setSdk_p2psdk_error_code(errcode);
                playParams.setSdkPpboxErrorCode(String.valueOf(errcode));
                break;
            case 51017: //"播放串中的平台不支持"
                sp.setSdk_p2psdk_error_code(errcode);
                playParams.setSdkPpboxErrorCode(String.valueOf(errcode));
                break;
            case 51018: //"节目ID为空"
                sp.setSdk_p2psdk_error_code(errcode);
                playParams.setSdkPpboxErrorCode(String.valueOf(errcode));
                break;

            /** p2p sdk VOD */
            case 52001: //"切换码流与当前码流相同"
                sp.setSdk_p2psdk_error_code(errcode);
                playParams.setSdkPpboxErrorCode(String.valueOf(errcode));
                break;
            case 52002: //"请求切换的流并未开始播放"
                sp.setSdk_p2psdk_error_code(errcode);
                playParams.setSdkPpboxErrorCode(String.valueOf(errcode));
                break;
            case 52003: //"当前正在切换其他码流"
                sp.setSdk_p2psdk_error_code(errcode);
                playParams.setSdkPpboxErrorCode(String.valueOf(errcode));
                break;
            case 52004: //"切码流参数错误"
                sp.setSdk_p2psdk_error_code(errcode);
                playParams.setSdkPpboxErrorCode(String.valueOf(errcode));
                break;
            case 52005: //"新流打开超时"
                sp.setSdk_p2psdk_error_code(errcode);
                playParams.setSdkPpboxErrorCode(String.valueOf(errcode));
                break;
            case 52006: //"节目临近结尾调用切换，找不到i帧"
                sp.setSdk_p2psdk_error_code(errcode);
                playParams.setSdkPpboxErrorCode(String.valueOf(errcode));
                break;

            case 53001: //"封装流其他错误"
                sp.setSdk_p2psdk_error_code(errcode);
                playParams.setSdkPpboxErrorCode(String.valueOf(errcode));
                break;
            case 53002: //"封装类型错误"
                sp.setSdk_p2psdk_error_code(errcode);
                playParams.setSdkPpboxErrorCode(String.valueOf(errcode));
                break;
            case 53003: //"封装对象打开失败"
                sp.setSdk_p2psdk_error_code(errcode);
                playParams.setSdkPpboxErrorCode(String.valueOf(errcode));
                break;

            /** p2p sdk LIVE */
            case 54001: //"flv没有视频元数据"
                sp.setSdk_p2psdk_error_code(errcode);
                playParams.setSdkPpboxErrorCode(String.valueOf(errcode));
                break;
            case 54002: //"flv没有音频元数据"
                sp.setSdk_p2psdk_error_code(errcode);
                playParams.setSdkPpboxErrorCode(String.valueOf(errcode));
                break;
            case 54003: //"flv视频元数据格式错误"
                sp.setSdk_p2psdk_error_code(errcode);
                playParams.setSdkPpboxErrorCode(String.valueOf(errcode));
                break;
            case 54004: //"flv音频元数据格式错误"
                sp.setSdk_p2psdk_error_code(errcode);
                playParams.setSdkPpboxErrorCode(String.valueOf(errcode));
                break;
            case 54005: //"flv格式错误"
                sp.setSdk_p2psdk_error_code(errcode);
                playParams.setSdkPpboxErrorCode(String.valueOf(errcode));
                break;
            case 54006: //"直播中断"
                sp.setSdk_p2psdk_error_code(errcode);
                playParams.setSdkPpboxErrorCode(String.valueOf(errcode));
                break;

            /** p2p sdk VOD/LIVE */
            case 54201: //"解封装类型错误"
                sp.setSdk_p2psdk_error_code(errcode);
                playParams.setSdkPpboxErrorCode(String.valueOf(errcode));
                break;
            case 54202: //"playlink中的类型参数错误"
                sp.setSdk_p2psdk_error_code(errcode);
                playParams.setSdkPpboxErrorCode(String.valueOf(errcode));
                break;
            case 54203: //"点播seek越界"
                sp.setSdk_p2psdk_error_code(errcode);
                playParams.setSdkPpboxErrorCode(String.valueOf(errcode));
                break;
            case 54204: //"点播解封装器未打开"
                sp.setSdk_p2psdk_error_code(errcode);
                playParams.setSdkPpboxErrorCode(String.valueOf(errcode));
                break;
            case 54205: //"mp4文件未打开"
                sp.setSdk_p2psdk_error_code(errcode);
                playParams.setSdkPpboxErrorCode(String.valueOf(errcode));
                break;
            case 54206: //"点播串中没有ft信息"
                sp.setSdk_p2psdk_error_code(errcode);
                playParams.setSdkPpboxErrorCode(String.valueOf(errcode));
                break;
            case 54207: //"drag中文件头大小错误"
                sp.setSdk_p2psdk_error_code(errcode);
                playParams.setSdkPpboxErrorCode(String.valueOf(errcode));
                break;
            case 54208: //"drag中文件大小错误"
                sp.setSdk_p2psdk_error_code(errcode);
                playParams.setSdkPpboxErrorCode(String.valueOf(errcode));
                break;

            /** playlink场景使用 */
            case 54300: //"待拼接的文件不存在"
                sp.setSdk_p2psdk_error_code(errcode);
                playParams.setSdkPpboxErrorCode(String.valueOf(errcode));
                break;
            case 54301: //"不合规的拼接串"
                sp.setSdk_p2psdk_error_code(errcode);
                playParams.setSdkPpboxErrorCode(String.valueOf(errcode));
                break;
            case 54302: //"拼接串缺少参数"
                sp.setSdk_p2psdk_error_code(errcode);
                playParams.setSdkPpboxErrorCode(String.valueOf(errcode));
                break;
            case 54303: //"mp4文件头在文件尾部"
                sp.setSdk_p2psdk_error_code(errcode);
                playParams.setSdkPpboxErrorCode(String.valueOf(errcode));
                break;
            case 54999: //"解封装其他错误"
                sp.setSdk_p2psdk_error_code(errcode);
                playParams.setSdkPpboxErrorCode(String.valueOf(errcode));
                break;

            /** 下载的错误码  */
            case 55001: // "下载认证失败"
                sp.setSdk_p2psdk_error_code(errcode);
                playParams.setSdkPpboxErrorCode(String.valueOf(errcode));
                break;
            case 55002: // "不支持下载"
                sp.setSdk_p2psdk_error_code(errcode);
                playParams.setSdkPpboxErrorCode(String.valueOf(errcode));
                break;
            case 55003: // "下载查询过程失败"
                sp.setSdk_p2psdk_error_code(errcode);
                playParams.setSdkPpboxErrorCode(String.valueOf(errcode));
                break;
            case 55004: // "下载解析临时文件失败"
                sp.setSdk_p2psdk_error_code(errcode);
                playParams.setSdkPpboxErrorCode(String.valueOf(errcode));
                break;
            case 55005: // "下载格式不支持"
                sp.setSdk_p2psdk_error_code(errcode);
                playParams.setSdkPpboxErrorCode(String.valueOf(errcode));
                break;
            case 55006: // "下载参数错误"
                sp.setSdk_p2psdk_error_code(errcode);
                playParams.setSdkPpboxErrorCode(String.valueOf(errcode));
                break;
            case 55007: // "下载保存文件错误"
                sp.setSdk_p2psdk_error_code(errcode);
                playParams.setSdkPpboxErrorCode(String.valueOf(errcode));
                break;
            case 55008: // "下载没有临时文件"
                sp.setSdk_p2psdk_error_code(errcode);
                playParams.setSdkPpboxErrorCode(String.valueOf(errcode));
                break;
            case 55009: // "下载取消"
                sp.setSdk_p2psdk_error_code(errcode);
                playParams.setSdkPpboxErrorCode(String.valueOf(errcode));
                break;
            case 55010: // "没有找到下载器"
                sp.setSdk_p2psdk_error_code(errcode);
                playParams.setSdkPpboxErrorCode(String.valueOf(errcode));
                break;
            case 55011: // "下载删除文件失败"
                sp.setSdk_p2psdk_error_code(errcode);
                playParams.setSdkPpboxErrorCode(String.valueOf(errcode));
                break;
            case 55999: // "下载其他错误"
                sp.setSdk_p2psdk_error_code(errcode);
                playParams.setSdkPpboxErrorCode(String.valueOf(errcode));
                break;
            case 59000: // "其他错误"
                sp.setSdk_p2psdk_error_code(errcode);
                playParams.setSdkPpboxErrorCode(String.valueOf(errcode));
                break;

            // Codes outside the SDK set, such as player, streaming or HTTP codes, leave both SDK
            // code fields untouched.
            default:
                break;
        } /** end of switch */
    }

    /**
     * 记录 peer 错误码
     */
    private static void setPEER(int errcode, SNStatsStartPlayParams sp, SNStatsPlayParams playParams) {
        // Unlike the other routines, this one has no filter. Every code, including 0, negative
        // values and codes owned by the player or streaming routines, is written to both peer
        // fields. It is the only routine that dereferences playParams for every code, and with
        // setP2P it dereferences sp for every code, so neither argument may be null.
        sp.setSdk_peer_error_code(errcode);
        playParams.setSdkPeerErrorCode(String.valueOf(errcode));
    }

    /**
     * player 提供上层的错误码
     */
    private static void setPlayer(int errcode, SNStatsStartPlayParams sp, SNStatsPlayParams playParams) {
        // Twelve player codes are recognised: 88210 to 88212, 88301 to 88307, 88401 and 88501.
        // Each sets the player code as an integer and as a decimal string, and moves the general
        // source to 2.
        switch (errcode) {
            // The two case groups here do identical writes, so a new player code added to either
            // group has the same effect.
            case 88210:
            case 88211:
            case 88212:
                sp.setSdk_player_error_code(errcode);
                // Overrides the 3 that setP2P set earlier in setStartPlayParams. For 88210 the
                // final source is 2, because setApp matches only 170001 to 170003.
                sp.setSdk_errorSource(2);
                // Concatenating with an empty string gives the same decimal text as
                // String.valueOf; for example, 88210 becomes "88210".
                playParams.setSdkPlayerErrorCode("" + errcode);
                break;
            case 88301:
            case 88302:
            case 88303:
            case 88304:
            case 88305:
            case 88306:
            case 88307:
            case 88501:
            case 88401:
                sp.setSdk_player_error_code(errcode);
                sp.setSdk_errorSource(2);
                playParams.setSdkPlayerErrorCode("" + errcode);
                break;
            default:
                break;
        } /** end of switch */
    }

    /**
     * 直播流服务提供上层的错误码
     */
    private static void setStreaming(int errcode, SNStatsStartPlayParams sp, SNStatsPlayParams playParams) {
        // Each recognised streaming code sets the streaming code in both integer and string form
        // and moves the general source to 1. The switch has no default, so any other code simply
        // falls out with no write. The list mixes five-digit and six-digit values, for example
        // 48802 and 481001, and each is matched exactly.
        switch (errcode) {
            case 48200:
            case 48201:
            case 48202:
            case 48203:
            case 48204:
            case 48205:
            case 48206:
            case 48207:
            case 48208:
            case 48209:
            case 48210:
            case 48211:
            case 48212:
            case 48213:
            case 48214:
            case 48215:
            case 48301:
            case 48302:
            case 48303:
            case 48304:
            case 48305:
            case 48306:
            case 48399:
            case 48400:
            case 48500:
            case 48601:
            case 48602:
            case 48603:
            case 48610:
            case 48701:
            case 48702:
            case 48703:
            case 48801:
            case 48802:
            case 481001:
            case 481002:
            case 481003:
            case 481101:
            case 481102:
                sp.setSdk_streaming_error_code(errcode);
                // As in the player routine, this replaces the 3 from setP2P. For 48200 the
                // recorded general source ends as 1.
                sp.setSdk_errorSource(1);
                playParams.setSdkStreamingErrorCode("" + errcode);
                break;
        }
    }

    /**
     * SDK 头部提供一级错误码 作为数据中心一级数据使用
     */
    private static void setSDKErrorData(int errcode, SNStatsStartPlayParams sp) {
        /** p2p sdk 返回SDK内部扩展错误码 */
        switch (errcode) {
            // 提供上层 P2P内部一级 错误码
            case 0:
            case 50001:
            case 50002:
            case 50003:
            case 50004:
            case 50005:
            case 50006:
            case 50007:
            case 50008:
            case 50009:
            case 50010:
            case 50011:
            case 50012:
            case 50013:
            case 50014:
            case 50015:
            case 50016:
            case 51010:
            case 51012:
            case 51013:
            case 51014:
            case 51015:
            case 51016:
            case 51017:
            case 51018:
            case 52001:
            case 52002:
            case 52003:
            case 52004:
            case 52005:
            case 52006:
            case 53001:
            case 53002:
            case 53003:
            case 54001:
            case 54002:
            case 54003:
            case 54004:
            case 54005:
            case 54006:
            case 54201:
            case 54202:
            case 54203:
            case 54204:
            case 54205:
            case 54206:
            case 54207:
            case 54208:
            case 54300:
            case 54301:
            case 54302:
            case 54303:
            case 54999:
            case 55001:
            case 55002:
            case 55003:
            case 55004:
            case 55005:
            case 55006:
            case 55007:
            case 55008:
            case 55009:
            case 55010:
            case 55011:
            case 55999:
            case 59000:
                // For every SDK code, including 0, the decimal code goes in the second of the
                // three positions and the other two are empty strings. For example, 54203 becomes
                // ("", "54203", ""). The accepted set is the same as in setP2PSDK and p2psdkmsg.
                sp.setSdk_error_data("", errcode + "" ,"");
                break;
            case 123456789:
                // The single value 123456789 goes in the third position instead, with the first
                // two empty.
                sp.setSdk_error_data("", "", errcode + "");
                break;
            // Any other code makes no call, so the SDK error data keeps whatever the object
            // already held.
            default:
                break;
        } /** end switch */
    }

    /**
     * This is the class's single public method. Both objects must be non-null because setP2P and
     * setPEER use them for every code. Call order matters for the general error source, which four
     * routines write. Within this class, each of the other fields is written by only one routine.
     */
    public static void setStartPlayParams(int errcode, SNStatsStartPlayParams sp, SNStatsPlayParams playParams) {
        // Trace for 88210: setOneData writes nothing and setP2P sets source 3. setStreaming skips,
        // and setPlayer writes the player code and source 2. setP2PSDK and p2psdkmsg skip, and
        // setPEER records 88210. setApp and setSDKErrorData skip, so the source ends at 2.
        setOneData(errcode, sp);
        // Must stay before setStreaming, setPlayer and setApp; otherwise its unconditional source
        // of 3 would overwrite theirs.
        setP2P(errcode, sp);
        setStreaming(errcode, sp, playParams);
        setPlayer(errcode, sp, playParams);
        // For an SDK code such as 50009, these two calls fill the SDK code fields and the static
        // message, and setSDKErrorData at the end fills the second data slot. The general source
        // then stays at 3, since no later routine matches that code.
        setP2PSDK(errcode, sp, playParams);
        p2psdkmsg(errcode);

        // Runs for every code, so even 0, or a code already recognised by another routine, is also
        // stored as the peer code.
        setPEER(errcode, sp, playParams);
        // Runs after the streaming and player routines. For 170001, 170002 and 170003 its source
        // of 17 is the last write to that field.
        setApp(errcode, sp);
        setSDKErrorData(errcode, sp);
    }
}
