/*
 * Collects the parameters for one stream-SDK play request through the nested builder and turns
 * them into a BuildPlayLinkItem. Callers set values on BuildPlayLinkBuilder and then call build().
 * build() passes the builder to the package-private constructor, which copies each builder field
 * into the item's matching public field. Nothing is checked or derived along the way, so any value
 * not set keeps its builder default. The item's fields stay public and assignable, so code holding
 * an item can still change it after build().
 */
package com.mivaro.oneplayer.ppstreaming.model;

import android.content.Context;

import com.mivaro.oneplayer.ppstreaming.StreamSdkManager;

/**
 *创建流sdk的video model
 */
public class BuildPlayLinkItem {
    /**
     * Each field below is filled only by the constructor from the builder, and the item has no
     * defaults of its own. isstartedp2psdk and streamFormat therefore arrive as -1 unless the
     * builder's setters changed them.
     */
    public  Context ctx;
    public  String cid;
    public  String sid;
    public  String vid;
    public  String viewFrom;
    public  int ft;
    public  String allowFt;
    public  int lastFt;
    public  boolean isVip;
    public  boolean isLogin;
    public  String loginToken;
    public  String vvid;
    public  short port;
    /**
     * Holds the same array reference the builder received in setPlaylist, with no copy made.
     * Changing the caller's array later also changes this item's playlist.
     */
    public  String []playlist;
    public  String ppiParam;
    public int isstartedp2psdk;
    public  StreamSdkManager.IOnPlayUpdateListener boxPlayListener;
    public StreamSdkManager.IOnGettingPlayUrlListener gettingPlayUrlListener;
    public  long liveSeekTime;//正要定位的时间
    public int buildType;
    public int reason;
    public boolean isPlayerMobileLiveQuality;
    public boolean isAudio;
    public String jumpType;

    public int streamFormat;
    public String protocol;
    public int streamNum;//码流数
    public int callerType;

    /**
     * Package-private, so outside this package an item can only be made through
     * BuildPlayLinkBuilder.build(). Each line is a plain copy, so their order does not matter. A
     * field added to both classes must also be copied here, or the item's field stays at its Java
     * default.
     */
    BuildPlayLinkItem(BuildPlayLinkBuilder builder) {
        this.ctx  = builder.ctx;
        this.cid = builder.cid;
        this.sid = builder.sid;
        this.vid = builder.vid;
        this.viewFrom = builder.viewFrom;
        this.ft = builder.ft;
        this.allowFt = builder.allowFt;
        this.lastFt = builder.lastFt;
        this.isVip = builder.isVip;
        this.isLogin = builder.isLogin;
        this.loginToken = builder.loginToken;
        this.vvid = builder.vvid;
        this.port = builder.port;
        this.playlist = builder.playlist;
        this.ppiParam = builder.ppiParam;
        this.boxPlayListener = builder.boxPlayListener;
        this.gettingPlayUrlListener = builder.gettingPlayUrlListener;
        this.liveSeekTime = builder.liveSeekTime;
        this.buildType = builder.buildType;
        this.reason = builder.reason;
        this.isPlayerMobileLiveQuality = builder.isPlayerMobileLiveQuality;
        this.isAudio = builder.isAudio;
        this.jumpType = builder.jumpType;

        this.streamNum = builder.streamNum;
        this.protocol = builder.protocol;
        this.streamFormat = builder.streamFormat;
        this.isstartedp2psdk = builder.isstartedp2psdk;
        this.callerType = builder.callerType;

    }
    /**
     * Mutable collector of the request values, and most of its setters return this for chaining.
     * build() may be called more than once; each item shares the same references, such as the
     * listeners, the context and the playlist array.
     */
    public static class BuildPlayLinkBuilder{

        private  Context ctx;
        private  String cid;
        private  String sid;
        private  String vid;
        private  String viewFrom;
        private  int ft;
        private  String allowFt;
        private  int lastFt;
        private  boolean isVip;

        private  boolean isLogin;
        private  String loginToken;
        private  String vvid;
        private  short port;
        private  String []playlist;
        private  String ppiParam;
        /**
         * Starts at -1 rather than 0, so an item built without calling isstartedp2psdk(...)
         * carries -1. Every other int field here starts at 0 except streamFormat, booleans start
         * at false and references at null.
         */
        private int isstartedp2psdk=-1;
        private  StreamSdkManager.IOnPlayUpdateListener boxPlayListener;
        private  StreamSdkManager.IOnGettingPlayUrlListener gettingPlayUrlListener;
        private  long liveSeekTime;
        private int buildType;//优先走哪种获取流的方式
        /**
         * callerType and protocol are public, so they can be assigned directly as well as through
         * setCallerType and setProtocol.
         */
        public int callerType;
        private int reason;//起播的原因
        private boolean isPlayerMobileLiveQuality;

        private boolean isAudio;
        private String jumpType;
        private int streamNum;
        private int streamFormat = -1;//码流格式,-1为默认值
        public String protocol;

        /**
         * Each call makes a new item from the builder's current values. The builder can then be
         * changed and built again for another request.
         */
        public BuildPlayLinkItem build(){
            return new BuildPlayLinkItem(this);
        }

        public String getAllowFt() {
            return allowFt;
        }

        public String getCid() {
            return cid;
        }

        public String getJumpType() {
            return jumpType;
        }

        public int getStreamFormat() {
            return streamFormat;
        }

        /**
         * Named like the field rather than set..., but like most setters it returns the builder
         * for chaining.
         */
        public BuildPlayLinkBuilder isstartedp2psdk(int isstartp2psdk) {
            this.isstartedp2psdk=isstartp2psdk;
            return this;
        }

        /**
         * setAllowFt, setCid, setGettingPlayUrlListener, setJumpType and setStreamFormat return
         * nothing. Each must be called as a separate statement rather than inside a setter chain.
         */
        public void setAllowFt(String allowFt) {
            this.allowFt = allowFt;
        }

        public BuildPlayLinkBuilder setAudio(boolean audio) {
            this.isAudio = audio;
            return this;
        }

        public BuildPlayLinkBuilder setBoxPlayListener(StreamSdkManager.IOnPlayUpdateListener boxPlayListener) {
            this.boxPlayListener = boxPlayListener;
            return this;
        }

        public BuildPlayLinkBuilder setBuildType(int buildType) {
            this.buildType = buildType;
            return this;
        }

        public BuildPlayLinkBuilder setCallerType(int callerType) {
            this.callerType = callerType;
            return this;
        }

        public void setCid(String cid) {
            this.cid = cid;
        }

        public BuildPlayLinkBuilder setCtx(Context ctx) {
            this.ctx = ctx;
            return this;
        }

        public BuildPlayLinkBuilder setFt(int ft) {
            this.ft = ft;
            return this;
        }

        public void setGettingPlayUrlListener(StreamSdkManager.IOnGettingPlayUrlListener gettingPlayUrlListener) {
            this.gettingPlayUrlListener = gettingPlayUrlListener;
        }

        public void setJumpType(String jumpType) {
            this.jumpType = jumpType;
        }

        public BuildPlayLinkBuilder setLastFt(int lastFt) {
            this.lastFt = lastFt;
            return this;
        }

        public BuildPlayLinkBuilder setLiveSeekTime(long liveSeekTime) {
            this.liveSeekTime = liveSeekTime;
            return this;
        }

        public BuildPlayLinkBuilder setLogin(boolean login) {
            isLogin = login;
            return this;
        }

        public BuildPlayLinkBuilder setLoginToken(String loginToken) {
            this.loginToken = loginToken;
            return this;
        }

        public BuildPlayLinkBuilder setPlayerMobileLiveQuality(boolean playerMobileLiveQuality) {
            isPlayerMobileLiveQuality = playerMobileLiveQuality;
            return this;
        }

        public BuildPlayLinkBuilder setPlaylist(String[] playlist) {
            this.playlist = playlist;
            return this;
        }

        public BuildPlayLinkBuilder setPort(short port) {
            this.port = port;
            return this;
        }

        public BuildPlayLinkBuilder setPpiParam(String ppiParam) {
            this.ppiParam = ppiParam;
            return this;
        }

        public BuildPlayLinkBuilder setProtocol(String protocol) {
            this.protocol = protocol;
            return this;
        }

        public BuildPlayLinkBuilder setReason(int reason) {
            this.reason = reason;
            return this;
        }

        public BuildPlayLinkBuilder setSid(String sid) {
            this.sid = sid;
            return this;
        }

        public void setStreamFormat(int streamFormat) {
            this.streamFormat = streamFormat;
        }

        public BuildPlayLinkBuilder setStreamNum(int streamNum) {
            this.streamNum = streamNum;
            return this;
        }

        public BuildPlayLinkBuilder setVid(String vid) {
            this.vid = vid;
            return this;
        }

        public BuildPlayLinkBuilder setViewFrom(String viewFrom) {
            this.viewFrom = viewFrom;
            return this;
        }

        public BuildPlayLinkBuilder setVip(boolean vip) {
            isVip = vip;
            return this;
        }

        public BuildPlayLinkBuilder setVvid(String vvid) {
            this.vvid = vvid;
            return this;
        }
    }

}
