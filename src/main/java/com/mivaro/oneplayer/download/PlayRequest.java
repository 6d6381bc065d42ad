/*
 * Carries the parameters of a stream request that DownloadClient passes to
 * StreamSdkTool.openStream, along with a playCallback for the outcome. createBuilder fills a
 * Builder from a PlayInfo and an optional UserModel; the caller then adds the callback, and build
 * copies the builder's values into this object's public fields. Requests built through
 * createBuilder always carry the fixed download ppType and type 102.
 */
package com.mivaro.oneplayer.download;

import android.content.Context;
import android.text.TextUtils;

import com.zalnera.sdk.base.utils.LogUtils;
import com.zalnera.streamingsdk.PPStreamingSDK;
import com.mivaro.oneplayer.commonutils.control.model.PlayInfo;
import com.mivaro.oneplayer.commonutils.setting.SettingConfig;
import com.mivaro.oneplayer.control.bridge.model.UserModel;

public class PlayRequest {

    /**
     * 获取下载串Callback
     *
     */
    public interface playCallback {

        /**
         * DownloadClient treats a null response, or one that lacks playUrl or playInfo, as an
         * error.
         */
        void onResponse(PPStreamingSDK.ResponseInfo responseInfo);

        void onError(String errStr);
    }

    public Context context;
    public String vid;
    public String sectionId;
    public String sid;
    public String viewFrom;
    public int ft;
    public String deviceId;
    public int lastFt;

    public boolean vip;
    public boolean loggedIn;
    public String token;
    public String vvid;
    public short port;
    public String[] urls;
    public String ppi;
    public String protocol;
    public long seekTime;
    public boolean audioMode;
    public int sourceType;
    public int type;
    public String ppType;

    public int streamFormat;
    public String extraA;
    public String extraB;
    public playCallback callback;

    /**
     * Package-private: instances come only from Builder.build, which passes itself here.
     */
    PlayRequest(Builder builder) {
        context = builder.context;
        vid = builder.vid;
        sectionId = builder.sectionId;
        sid = builder.sid;
        viewFrom = builder.viewFrom;
        ft = builder.ft;
        deviceId = builder.deviceId;
        lastFt = builder.lastFt;
        vip = builder.vip;
        loggedIn = builder.loggedIn;
        token = builder.token;
        vvid = builder.vvid;
        port = builder.port;
        urls = builder.urls;
        ppi = builder.ppi;
        seekTime = builder.seekTime;
        type = builder.type;
        audioMode = builder.audioMode;
        ppType = builder.ppType;
        streamFormat = builder.format;
        protocol = builder.protocol;
        sourceType = builder.sourceType;
        extraA = builder.extraA;
        extraB = builder.extraB;
        callback = builder.callback;
    }

    /**
     * Returns null only when playInfo is null. A null userModel is logged and leaves the user
     * fields at their defaults of false, null and 0.
     */
    public static Builder createBuilder(Context context , PlayInfo playInfo, UserModel userModel){
        if (playInfo == null) {
            return null;
        }
        Builder builder = new Builder();
        builder.setContext(context);
        // Exactly one identifier is set. A non-empty section id wins, otherwise a non-empty vid,
        // otherwise sid goes into the vid slot even if it is empty too.
        if (!TextUtils.isEmpty(playInfo.getSectionId())) {
            builder.setSectionId(playInfo.getSectionId());
        } else if (!TextUtils.isEmpty(playInfo.getVid())) {
            builder.setVid(playInfo.getVid());
        } else {
            builder.setVid(playInfo.getSid());
        }
        builder.setSeekTime(playInfo.getSeekTime());
        builder.setViewFrom(playInfo.getViewFrom());
        int ft = playInfo.getFt();
        // An ft of -1 is replaced by the default bitstream from the settings for this context;
        // every other value passes through unchanged.
        builder.setFt(ft == -1 ? SettingConfig.PlayInfo.getDefaultBitstream(context) : ft);
        builder.setProtocol(playInfo.getProtocol());
        builder.setStreamFormat(playInfo.getStreamFormat());

        builder.setLastFt(playInfo.getLastFt());

        // This is the same ppType that DownloadClient.checkParam falls back to for the file
        // download.
        builder.setPpType("phone.android.download");
        if (userModel != null) {
            builder.setVip(userModel.vip);
            // The logged-in state is derived rather than passed in: it is true only when the user
            // name is non-empty.
            builder.setLoggedIn(!TextUtils.isEmpty(userModel.userName));
            builder.setToken(userModel.token);
            // The cast keeps only the low 16 bits, so ports above 32767 become negative shorts.
            builder.setPort((short)userModel.port);
            builder.setPpi(userModel.ppi);
        } else {
            LogUtils.error("control 用户动态信息userModel未传入");
        }
        builder.setVvid(playInfo.getVvid());

        builder.setType(102);
        // The device id slot is filled from the getAllowFt setting.
        builder.setDeviceId(SettingConfig.PlayInfo.getAllowFt(context));

        builder.setAudioMode(playInfo.isAudioMode());

        return builder;
    }


    /**
     * The setters for vid, ppType, deviceId, callback and streamFormat return void. They cannot be
     * chained and are called as separate statements, as createBuilder does.
     */
    public static class Builder {
        public String protocol;
        private int streamFormat = -1;

        public int extraIndex;
        private Context context;
        private String vid;
        private String sectionId;
        private String sid;
        private String viewFrom;
        private int ft;
        private String deviceId;
        private int lastFt;
        private boolean vip;
        private boolean loggedIn;
        private String token;
        private String vvid;
        private short port;
        private String[] urls;
        private String ppi;
        private long seekTime;
        private int type;
        private int extraInt;
        private boolean extraFlag;
        private boolean audioMode;
        private String ppType;
        private int format;
        /**
         * sourceType and streamFormat start at -1 rather than 0, and createBuilder never sets
         * sourceType.
         */
        private int sourceType = -1;
        private String extraA;
        private String extraB;
        private playCallback callback;

        public Builder setAudioMode(boolean audioMode) {
            this.audioMode = audioMode;
            return this;
        }

        public Builder setContext(Context context) {
            this.context = context;
            return this;
        }

        public Builder setFt(int ft) {
            this.ft = ft;
            return this;
        }

        public Builder setLastFt(int lastFt) {
            this.lastFt = lastFt;
            return this;
        }

        public Builder setLoggedIn(boolean loggedIn) {
            this.loggedIn = loggedIn;
            return this;
        }

        public Builder setPort(short port) {
            this.port = port;
            return this;
        }

        public Builder setPpi(String ppi) {
            this.ppi = ppi;
            return this;
        }

        public Builder setProtocol(String protocol) {
            this.protocol = protocol;
            return this;
        }

        public Builder setSectionId(String recordId) {
            this.sectionId = recordId;
            return this;
        }

        public void setStreamFormat(int streamFormat) {
            this.streamFormat = streamFormat;
        }

        public Builder setViewFrom(String viewFrom) {
            this.viewFrom = viewFrom;
            return this;
        }

        public Builder setVip(boolean vip) {
            this.vip = vip;
            return this;
        }

        public Builder setVvid(String vvid) {
            this.vvid = vvid;
            return this;
        }

        /**
         * Values are copied as they stand at this moment, so the callback has to be set before
         * build.
         */
        public PlayRequest build() {
            return new PlayRequest(this);
        }

        public void setCallback(playCallback callback) {
            this.callback = callback;
        }

        public Builder setType(int type) {
            this.type = type;
            return this;
        }

        public Builder setSeekTime(long seekTime) {
            this.seekTime = seekTime;
            return this;
        }

        public void setVid(String vid) {
            this.vid = vid;
        }

        public void setPpType(String ppType) {
            this.ppType = ppType;
        }

        public Builder setToken(String token) {
            this.token = token;
            return this;
        }

        public void setDeviceId(String allowFt) {
            this.deviceId = allowFt;
        }
    }
}
