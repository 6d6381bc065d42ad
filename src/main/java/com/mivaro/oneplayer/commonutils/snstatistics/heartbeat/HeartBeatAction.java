package com.mivaro.oneplayer.commonutils.snstatistics.heartbeat;

/** The action_event values of heartbeat records. */
public class HeartBeatAction {
    public static final String HEART_BEAT = "hb";
    public static final String INITIALIZE = "init";
    public static final String FIRST_PACKET = "firstpacket";
    public static final String BUFFER_START = "bufferstart";
    public static final String BUFFER_END = "bufferend";
    public static final String PLAY_RATE = "playrate";
    public static final String PLAY_ERROR = "error";
    public static final String PLAY_FINISH = "finish";
    public static final String PLAY_STOP = "stop";
    public static final String SWITCH_QUALITY = "switchft";
    public static final String FT_CHANGED = "ftchanged";
    public static final String FT_CHANGE_FAIL = "ftchangefail";
    public static final String NET_CHANGE_MOBILE = "net_mobile";
    public static final String NET_CHANGE_WIFI = "net_wifi";
    public static final String NET_UNAVAILABLE = "net_none";
    public static final String CARRIER_CHOICE = "carrier_choice";
    public static final String CARRIER_CONTINUE = "carrier_continue";
    public static final String CARRIER_STOP = "carrier_stop";
    public static final String PRE_AD_FIRST_PREPARED = "preadfirstprepared";
    public static final String PRE_AD_PREPARED = "preadprepared";
    public static final String PRE_AD_STOP = "preadstop";
    public static final String MID_AD = "midad";
    public static final String MID_AD_PLAYER_PREPARED = "midadprepared";
    public static final String END_AD_PREPARED = "endadprepared";
    public static final String END_AD_REPREPARED = "endadreprepared";
    public static final String END_AD_STOP = "endadstop";
}
