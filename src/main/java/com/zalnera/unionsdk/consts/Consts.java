/*
 * Shared constants for the SDK: source type tags, scheme names, play-type strings, provider codes,
 * URL decoding modes, version-type codes, protocol prefixes, network access types and a local
 * close-URL template.
 */
package com.zalnera.unionsdk.consts;

public class Consts {
	
	public static final String TYPE_Vod = "ppvod2";
	public static final String TYPE_VodUnicom = "ppvodunicom";
	public static final String TYPE_Live = "zalnera3";
	public static final String TYPE_LiveUnicom = "ppliveunicom";
	
	public static final String HTTP = "http";
	public static final String RTSP = "rtsp";

    /**
     *自己后台的播放方式
     */
    public static final String Play_EPG_Type = "phone.android";
    public static final String Play_PPYUN_Type = "phone.android.cloudplay";
    public static final String Play_VIP_Type = ".vip";
    public static final String Play_DOWNLOAD_Type = ".download";
    
    public static final int PLAY_CP_EPG = 1;
    public static final int PLAY_CP_Cloud = 2;
    public static final int PLAY_CP_PPYun = 3;
    
    
    /**
     * p2p播放器解码方式
     */
    public static final int ENCRYPTED_URL = 1;//解码
    /**
     * Values 1 to 4 match URLType's ENCRYPTED_URL, SDK_URL, HTTP_URL and MULTIPLEHTTP_URL, so a
     * code from either class means the same mode; keep the two in step.
     */
    public static final int SDK_URL = 2;//不解码
    public static final int HTTP_URL = 3;//不解码
    public static final int MULTIPLEHTTP_URL = 4;//多码率 url
    
    /**
     * 版本类型
     */
	public static final String VERSIONTYPE_PUBLIC = "0";
    // 儿童版、教育版
    public static final String VERSIONTYPE_CHILD = "1";
    // 联通定制版
    public static final String VERSIONTYPE_UNICOM = "2";
    // HTC版
    public static final String VERSIONTYPE_HTC = "3";
    // 单机版
    public static final String VERSIONTYPE_SINGLE = "4";
    // 体育版
    public static final String VERSIONTYPE_SPORT = "5";
    // 海信平板版
    public static final String VERSIONTYPE_HISENSE_PAD = "5";

    /**
     * 配置与播放协议前缀
     */
    public static final String Config_Prefix = "pptv://config/?";
    /**
     * Both prefixes end in a question mark, so query parameters are appended directly after them.
     */
    public static final String Play_Prefix = "pptv://player/?";
    /**
     * The two protocols are joined by a pipe character.
     */
    public static final String Play_Protocol = "m3u8|mp4";
    
    public static final String AccessType_Wifi = "wifi";
	public static final String AccessType_3G = "3g";
	
	private static final String LOCALHOST = "127.0.0.1";
    public static final String HTTP_M3U8_CLOSE_URL = "http://"+LOCALHOST+":%s/close";

}
