/*
 * Names the keys under which configuration values and player parameters are passed, in three
 * groups: config keys, player keys and the SDK's own token keys, plus the string forms of false
 * and true. Only key strings are defined here; the values that go with them are chosen by the code
 * that builds or reads the parameters. Each key string must be used exactly as written, and the
 * keys mix lowercase, camelCase and capitalized forms, so use the constant instead of retyping the
 * text.
 */
package com.zalnera.unionsdk.consts;

public class PPTVSdkParam {
	
	/**===================config配置字段=================**/
	public static final String Config_Tunnel = "tunnel";
	/**
	 * The key is k_ver, with an underscore that the constant name drops.
	 */
	public static final String Config_Kver = "k_ver";
	public static final String Config_Appid = "appid";
	public static final String Config_Appver = "appver";
	public static final String Config_Appplt = "appplt";
	public static final String Config_Version = "version";
	public static final String Config_SdkType = "sdktype";
	public static final String Config_Auth= "auth";
	public static final String Config_VersionType= "versiontype";
	public static final String Config_Platform = "platform";
	public static final String Config_DeviceType = "deviceType";
	public static final String Config_Mac = "mac";
	public static final String Config_Imei = "imei";
	public static final String Config_UploadType = "uploadType";
	public static final String Config_dmrCaps = "dmrCaps";
	public static final String Config_friendlyName = "friendlyName";
	public static final String Config_ConfigPath = "configPath";
	
	public static final String Config_Osv = "osv";
	public static final String Config_Gslbversion = "gslbversion";
	public static final String Config_P2PSavedataMode = "p2pSavedataMode";
	public static final String Config_LogcatSwitch = "logcat";
	public static final String Config_Issupportvirtual = "issupportvirtual";
	/**
	 * The four SA_ keys keep their uppercase prefix and underscores exactly as written.
	 */
	public static final String Config_SA_SIT_PRD = "SA_SIT_PRD";
	public static final String Config_SA_HTTP_HTTPS = "SA_HTTP_HTTPS";
	public static final String Config_SA_AppKey = "SA_AppKey";
	public static final String Config_SA_EnableDebug = "SA_EnableDebug";

	public static final String Config_Allow4GDownload = "allow4gDownload";
	public static final String Config_DiskPath = "diskPath";
	public static final String Config_DiskLimit = "diskLimit";
	public static final String Config_TerminalCategory = "terminalCategory";
	
	/**===================播放器传参字段=================**/
	public static final String Player_SID = "sid";
	public static final String Player_VID = "vid";
	/**
	 * The key string is "name", so this constant addresses the name entry rather than anything
	 * spelled like the constant.
	 */
	public static final String Player_RID = "name";
	/**
	 * The key uses an underscore, switch_force, as does http_proxy below.
	 */
	public static final String Player_SwitchForce ="switch_force";
	public static final String Player_Encodeurl ="encodeurl";
	public static final String Player_Storage = "storage";
	public static final String Player_UserIp = "userip";
	public static final String Player_M3u8Softfts = "m3u8Softfts";
    /**
     * The key is islooping, spelled differently from the constant name.
     */
    public static final String Player_IsLopping = "islooping";
    public static final String Player_IsLowDelay = "islowdelay";
    public static final String Player_StartPause ="startpause";
    public static final String Player_TraceId = "traceid";
    public static final String Player_Preview = "preview";
    public static final String Player_Ft = "ft";
    public static final String Player_RomChannel = "romchannel";
    public static final String Player_Keywords = "keywords";
    public static final String Player_RomVer = "romver";
    public static final String Player_IF5X = "if5x";
    public static final String Player_IsMute = "ismute";
    public static final String Player_Isaudio = "isaudio";
    public static final String Player_IsLiveStart= "islivestart";
    public static final String Player_IsLiveBack= "isliveback";
    public static final String Player_CarrisTrafficPlan = "CarrisTrafficPlan";
    public static final String Player_Latitude = "latitude";
    public static final String Player_Longitude = "longitude";
    public static final String Player_Accuracy = "accuracy";
    public static final String Player_Allowft = "allowft";
    public static final String Player_CP = "cp";
    public static final String Player_Freeft = "freeft";
    public static final String Player_SwType = "swtype";
    public static final String Player_Http_Proxy = "http_proxy";
    /**
     * Player_UserId and Player_Userid both hold "userid", so in a map keyed by these strings they
     * name one entry, and setting one replaces what the other set.
     */
    public static final String Player_UserId = "userid";
    public static final String Player_UserKey = "userkey";
    public static final String Player_Userid = "userid";
    public static final String Player_DeviceId = "deviceid";
    public static final String Player_Curp2pnetmode = "curp2pnetmode";
    /**
     * Player_drmid and Player_sndrmid both hold "drmid" and so name one entry; sndrm and sndrmtype
     * are separate keys.
     */
    public static final String Player_drmid= "drmid";
    public static final String Player_sndrm= "sndrm";
    public static final String Player_sndrmid= "drmid";
    public static final String Player_sndrmtype= "sndrmtype";
    public static final String Player_CdncataIds = "cdncataIds";
    public static final String Player_PushId = "pushid";
    public static final String Player_Isstartedp2psdk = "isstartedp2psdk";
    public static final String Player_Token = "token";
    public static final String Player_PortalId = "portalid";
    public static final String Player_UserName = "username";
    public static final String Player_UserKind = "userkind";
    public static final String Player_ChannelWebId= "channelWebId";
    public static final String Player_ApkName = "apkname";
    public static final String Player_IsUnicomChannel = "isUnicomChannel";
    public static final String Player_UserType = "userType";
    public static final String Player_PlayerType = "playerType";
    /**
     * isNeedPlayAd is camelCase, unlike the all-lowercase flag keys such as ismute and isaudio.
     */
    public static final String Player_isNeedPlayAd = "isNeedPlayAd";
    
    public static final String Player_CataId = "cataId";
    public static final String Player_CataName = "cataName";
    /**
     * limitDuration and seekTime are camelCase keys; this class fixes no unit for their values.
     */
    public static final String Player_LimitDuration="limitDuration";
    public static final String Player_SeekTime= "seekTime";
    public static final String SvrTime = "svrtime";//服务器时间
    public static final String Delay_Time = "delaytime";//服务器时间误差值
    
    /**
     * False and true written as the strings "0" and "1". Compare flag values with equals against
     * these constants, since a value holding "true" matches neither.
     */
    public static final String Player_False = "0";
    public static final String Player_True = "1";
    /**===================自己的token参数=================**/
    public static final String Player_UserMode = "usermode";
    public static final String Player_AccessType = "accessType";
    public static final String Player_TokenId = "tokenid";
    public static final String Player_PPI = "ppi";
    public static final String Player_PPType = "ppType";
    public static final String Player_Spid = "spid";
    /**
     * The key is P2pType with a capital P, unlike most keys in this group.
     */
    public static final String Player_P2pType = "P2pType";
    public static final String Player_Isipv6 = "isipv6";
    public static final String Player_Pkg = "pkg";
    public static final String Player_Pid = "pid";
    public static final String Player_Mt = "mt";
    public static final String Player_Svctp = "svctp";
    public static final String Player_Enkey = "enkey";
    public static final String Player_CDNurl = "cdnurl";
    public static final String Player_PlayMode = "playMode";
    public static final String Player_RequestProtocol = "requestProtocol";
    /**
     * The NeedPay, ControlMode and CommonExt keys begin with a capital letter, as written.
     */
    public static final String Player_NeedPay = "NeedPay";
    public static final String Player_PlayType = "playType";
    public static final String Player_PlayBackupIP = "playBackupIP";
    public static final String Player_ControlMode = "ControlMode";
    public static final String Player_CommonExt = "CommonExt";
    public static final String Player_PlayLink = "playlink";
    public static final String Player_PlayProtocol = "playProtocol";
    public static final String Player_PhoneCode ="PhoneCode";
    
    /**
     * playlist here and playlink above differ by two letters, so use the constants rather than the
     * literals to avoid mixing them up.
     */
    public static final String Player_PlayList = "playlist";
    public static final String Player_VVID = "vvid";
    public static final String Player_Nddp = "nddp";
    public static final String Player_Source = "source";
    public static final String Player_SourceChannel ="SourceChannel";
    public static final String Player_Type = "type";
    public static final String Player_ProgramNature="ProgramNature";
    public static final String Player_BeginTime = "beginTime";
    public static final String Player_EndTime = "endTime";
    /**
     * serialnum and serial are two distinct keys despite the similar constant names.
     */
    public static final String Player_serialNum="serialnum";
    public static final String Player_Serial = "serial";
    public static final String Player_PlayStr = "playStr";
    
    /**
     * The key is m3u8seekback, longer than the constant name.
     */
    public static final String Player_Seekback= "m3u8seekback";
    
    public static final String Player_errorMessage="errormessage";
    
    public static final String Player_TelephoneNumber = "telephoneNumber";
    public static final String Player_Port = "port";
}
