/*
 * Collects the costs, error codes and timestamps gathered while a play starts, and hands groups of
 * them out through four inner view classes. The outer fields are the only storage. Each view is a
 * non-static inner class whose getters read those fields live, so a view obtained once keeps
 * reflecting later setter calls and resets. Views are created lazily on first request and then
 * cached. The error fields also feed errorData, a JSON-shaped string rebuilt from three stored
 * parts and the current time whenever resetData or setSdk_error_data runs, and read back through
 * PPTVPlayErrorCode.
 */
package com.mivaro.oneplayer.commonutils.snstatistics;

import android.text.TextUtils;

public class SNStatsStartPlayParams {

    /**
     * Held as a long, while the other error codes are ints; resetData sets it to 0.
     */
    private   long                  errorCode;
    /**
     * Null on a new object until resetData or setErrorMsg runs, since no constructor sets it;
     * resetData sets it to an empty string, and p2pErrorMsg follows the same rule.
     */
    private   String                errorMsg;
    private   int                   sdkErrorSource;
    /**
     * Read back through getCurrentFt rather than through a getter of its own name.
     */
    private   int                   playFt;
    private   long                  streamSdkConsuming;
    private   long                  requestAdConsuming;
    private   long                  p2pFirstFrameConsuming;
    private   long                  videoPlayConsuming;
    private   long                  downloadAdConsuming;
    private   int                   playADType;
    private   int                   downloadSpeed;
    /**
     * Running total built by setMerge_asConsuming, which adds to it on each call; only resetData
     * brings it back to 0.
     */
    private   long                  mergeAsConsuming;
    private   int                   p2pErrorCode;
    private   String                p2pErrorMsg;
    private   int                   p2pErrorSource;
    private   long                  firstFrameDownloadSize;
    private   long                  firstFrameDownloadTime;
    private   int                   streamingErrorCode;
    private   int                   playerErrorCode;
    private   int                   p2psdkErrorCode;
    private   int                   peerErrorCode;
    private   int                   dlnaErrorCode;

    /**
     * The three parts of errorData; setSdk_error_data replaces each one only with a non-empty
     * value, so resetData is the way to clear them.
     */
    private   String errorDataVvid      = "";

    private   String errorDataP2psdkMsg = "";

    private   String errorDataPeerMsg   = "";

    /**
     * Must stay declared after the three parts it joins: Java runs field initializers in textual
     * order and rejects a forward reference here. The time inside is the moment the object was
     * built, not when the string is read.
     */
    private String errorData = "{\"vvid\":\"" + errorDataVvid
            + "\",\"time\":\"" + System.currentTimeMillis()
            + "\",\"p2psdk_error_msg\":\"" + errorDataP2psdkMsg
            + "\",\"peer_error_msg\":\"" + errorDataPeerMsg + "\"}";

    /**
     * Player and P2P timestamps, read through PPTVPrePlayInfo; the four peer timestamps below are
     * read through PPBoxPeerStartTimeBean.
     */
    private long playerRequestServerTime;
    private long playerGotFirstPacketTime;
    private long p2pGotRequestTime;
    private long p2pSendFirstPacketTime;

    // PP-Box的
    private long peerReceiveConnectTime;
    private long peerRequestCdnTime;
    private long peerResponseCdnTime;
    private long peerSendDataTime;

    /**
     * Lazily created views over this object's fields; each stays null until its getter runs, which
     * toString shows as null.
     */
    private PPTVPlayCost             pptvPlayCost;
    private PPTVPlayErrorCode        pptvPlayErrorCode;
    private PPTVPrePlayInfo          pptvPrePlayInfo;
    private PPBoxPeerStartTimeBean   ppBoxPeerStartTimeBean;


    public int getCurrentFt() {
        return playFt;
    }

    public int getDownloadSpeed() {
        return downloadSpeed;
    }

    public long getErrorCode() {
        return errorCode;
    }

    public String getErrorMsg() {
        return errorMsg;
    }

    public long getMerge_asConsuming() {
        return mergeAsConsuming;
    }

    /**
     * Creates the view on the first call and returns the same instance afterwards; the other three
     * view getters follow the same pattern. Creating it copies nothing, because the view reads the
     * outer fields on every call.
     */
    public PPBoxPeerStartTimeBean getPPBoxPeerStartTimeBean() {
        if (ppBoxPeerStartTimeBean == null) {
            ppBoxPeerStartTimeBean = new PPBoxPeerStartTimeBean();
        }
        return ppBoxPeerStartTimeBean;
    }

    public PPTVPlayCost getPPTVPlayCost() {
        if (pptvPlayCost == null) {
            pptvPlayCost = new PPTVPlayCost();
        }
        return pptvPlayCost;
    }

    public PPTVPlayErrorCode getPPTVPlayErrorCode() {
        if (pptvPlayErrorCode == null) {
            pptvPlayErrorCode = new PPTVPlayErrorCode();
        }
        return pptvPlayErrorCode;
    }

    public PPTVPrePlayInfo getPPTVPrePlayInfo() {
        if (pptvPrePlayInfo == null) {
            pptvPrePlayInfo = new PPTVPrePlayInfo();
        }
        return pptvPrePlayInfo;
    }

    public int getSdk_errorSource() {
        return sdkErrorSource;
    }

    public long getSdk_firstFrameDownloadSize() {
        return firstFrameDownloadSize;
    }

    public long getSdk_firstFrameDownloadTime() {
        return firstFrameDownloadTime;
    }

    public int getSdk_p2pErrorCode() {
        return p2pErrorCode;
    }

    public String getSdk_p2pErrorMsg() {
        return p2pErrorMsg;
    }

    public int getSdk_p2pErrorSource() {
        return p2pErrorSource;
    }

    /**
     * Zeroes every scalar field and sets each message field to an empty string, but keeps any
     * views already created; they stay valid because they read these fields directly.
     */
    public void resetData() {
        errorCode = 0L;
        errorMsg = "";
        sdkErrorSource = 0;
        playFt = 0;
        streamSdkConsuming = 0L;
        requestAdConsuming = 0L;
        p2pFirstFrameConsuming = 0L;
        videoPlayConsuming = 0L;
        downloadAdConsuming = 0L;
        playADType = 0;
        downloadSpeed = 0;
        mergeAsConsuming = 0L;
        p2pErrorCode = 0;
        p2pErrorMsg = "";
        p2pErrorSource = 0;
        firstFrameDownloadSize = 0L;
        firstFrameDownloadTime = 0L;
        streamingErrorCode = 0;
        playerErrorCode = 0;
        p2psdkErrorCode = 0;
        peerErrorCode = 0;
        dlnaErrorCode = 0;

        errorDataVvid = "";
        errorDataP2psdkMsg = "";
        errorDataPeerMsg = "";
        // Rebuilt after the three parts are cleared, so errorData carries the reset time and empty
        // parts rather than the previous error text.
        errorData = buildErrorData();

        playerRequestServerTime = 0L;
        playerGotFirstPacketTime = 0L;
        p2pGotRequestTime = 0L;
        p2pSendFirstPacketTime = 0L;

        peerReceiveConnectTime = 0L;
        peerRequestCdnTime = 0L;
        peerResponseCdnTime = 0L;
        peerSendDataTime = 0L;
    }

    public void setDownloadSpeed(int downloadSpeed) {
        this.downloadSpeed = downloadSpeed;
    }

    public void setErrorCode(long errorCode) {
        this.errorCode = errorCode;
    }

    public void setErrorMsg(String errorMsg) {
        this.errorMsg = errorMsg;
    }

    /**
     * Adds both costs to the running total and stores the SDK ad-request cost only when it is
     * positive. Starting from 0, calls with (120, 30) then (0, 40) leave requestAdConsuming at 120
     * and mergeAsConsuming at 150, then 190.
     */
    public void setMerge_asConsuming(long sdk_requestAdConsuming, long localCost) {
        if (sdk_requestAdConsuming > 0L) {
            setSdk_requestAdConsuming(sdk_requestAdConsuming);
        }
        // A non-positive SDK cost is still added: (-1, 30) raises the total by 29 without touching
        // requestAdConsuming.
        this.mergeAsConsuming = (this.mergeAsConsuming + sdk_requestAdConsuming + localCost);
    }

    public void setPlayADType(int playADType) {
        this.playADType = playADType;
    }

    public void setPlayFt(int playFt) {
        this.playFt = playFt;
    }

    @Deprecated
    public void setSdk_dlna_error_code(int sdk_dlna_error_code) {
        this.dlnaErrorCode = sdk_dlna_error_code;
    }

    public void setSdk_downloadAdConsuming(long sdk_downloadAdConsuming) {
        this.downloadAdConsuming = sdk_downloadAdConsuming;
    }

    public void setSdk_errorSource(int sdk_errorSource) {
        this.sdkErrorSource = sdk_errorSource;
    }

    /**
     * Replaces only the parts passed as non-empty; TextUtils.isEmpty treats null and empty alike,
     * so (null, "m", "") changes just the P2P SDK message.
     */
    public void setSdk_error_data(String vvid, String p2psdk_error_msg, String peer_error_msg) {
        if (!TextUtils.isEmpty(vvid)) {
            this.errorDataVvid = vvid;
        }
        if (!TextUtils.isEmpty(p2psdk_error_msg)) {
            this.errorDataP2psdkMsg = p2psdk_error_msg;
        }
        if (!TextUtils.isEmpty(peer_error_msg)) {
            this.errorDataPeerMsg = peer_error_msg;
        }
        // Runs even when every argument is empty, so each call refreshes the time inside
        // errorData.
        this.errorData = buildErrorData();
    }

    /**
     * Joins the parts in a fixed key order, with the time as a quoted millisecond count; with vvid
     * v1, the other parts empty and time T, it yields
     * {"vvid":"v1","time":"T","p2psdk_error_msg":"","peer_error_msg":""}.
     */
    private String buildErrorData() {
        return "{\"vvid\":\"" + errorDataVvid
                + "\",\"time\":\"" + System.currentTimeMillis()
                + "\",\"p2psdk_error_msg\":\"" + errorDataP2psdkMsg
                + "\",\"peer_error_msg\":\"" + errorDataPeerMsg + "\"}";
    }

    public void setSdk_firstFrameDownloadSize(long sdk_firstFrameDownloadSize) {
        this.firstFrameDownloadSize = sdk_firstFrameDownloadSize;
    }

    public void setSdk_firstFrameDownloadTime(long sdk_firstFrameDownloadTime) {
        this.firstFrameDownloadTime = sdk_firstFrameDownloadTime;
    }

    /**
     * Read back through PPTVPrePlayInfo, as are the values from the setters for the player
     * timestamps.
     */
    public void setSdk_p2PGotRequestTime(long sdk_p2PGotRequestTime) {
        this.p2pGotRequestTime = sdk_p2PGotRequestTime;
    }

    public void setSdk_p2PSendFirstPacketTime(long sdk_p2PSendFirstPacketTime) {
        this.p2pSendFirstPacketTime = sdk_p2PSendFirstPacketTime;
    }

    public void setSdk_p2pErrorCode(int sdk_p2pErrorCode) {
        this.p2pErrorCode = sdk_p2pErrorCode;
    }

    public void setSdk_p2pErrorMsg(String sdk_p2pErrorMsg) {
        this.p2pErrorMsg = sdk_p2pErrorMsg;
    }

    public void setSdk_p2pErrorSource(int sdk_p2pErrorSource) {
        this.p2pErrorSource = sdk_p2pErrorSource;
    }

    public void setSdk_p2pFirstFrameConsuming(long sdk_p2pFirstFrameConsuming) {
        this.p2pFirstFrameConsuming = sdk_p2pFirstFrameConsuming;
    }

    /**
     * Read back through PPTVPlayErrorCode, together with the peer, player and streaming codes set
     * below.
     */
    public void setSdk_p2psdk_error_code(int sdk_p2psdk_error_code) {
        this.p2psdkErrorCode = sdk_p2psdk_error_code;
    }

    /**
     * This value and the next three peer timestamps are read back through PPBoxPeerStartTimeBean.
     */
    public void setSdk_peerReceiveConnectTime(long sdk_peerReceiveConnectTime) {
        this.peerReceiveConnectTime = sdk_peerReceiveConnectTime;
    }

    public void setSdk_peerRequestCdnTime(long sdk_peerRequestCdnTime) {
        this.peerRequestCdnTime = sdk_peerRequestCdnTime;
    }

    public void setSdk_peerResponseCdnTime(long sdk_peerResponseCdnTime) {
        this.peerResponseCdnTime = sdk_peerResponseCdnTime;
    }

    public void setSdk_peerSendDataTime(long sdk_peerSendDataTime) {
        this.peerSendDataTime = sdk_peerSendDataTime;
    }

    public void setSdk_peer_error_code(int sdk_peer_error_code) {
        this.peerErrorCode = sdk_peer_error_code;
    }

    public void setSdk_playerGotFirstPacketTime(long sdk_playerGotFirstPacketTime) {
        this.playerGotFirstPacketTime = sdk_playerGotFirstPacketTime;
    }

    public void setSdk_playerRequestServerTime(long sdk_playerRequestServerTime) {
        this.playerRequestServerTime = sdk_playerRequestServerTime;
    }

    public void setSdk_player_error_code(int sdk_player_error_code) {
        this.playerErrorCode = sdk_player_error_code;
    }

    /**
     * Plain overwrite, also called by setMerge_asConsuming for positive costs; read back through
     * PPTVPlayCost.
     */
    public void setSdk_requestAdConsuming(long sdk_requestAdConsuming) {
        this.requestAdConsuming = sdk_requestAdConsuming;
    }

    public void setSdk_streamSdkConsuming(long sdk_streamSdkConsuming) {
        this.streamSdkConsuming = sdk_streamSdkConsuming;
    }

    public void setSdk_streaming_error_code(int sdk_streaming_error_code) {
        this.streamingErrorCode = sdk_streaming_error_code;
    }

    public void setSdk_videoPlayConsuming(long sdk_videoPlayConsuming) {
        this.videoPlayConsuming = sdk_videoPlayConsuming;
    }

    /**
     * Prints the views through their default Object text, or null for a view not yet requested;
     * their values already appear in the scalar fields above.
     */
    @Override
    public String toString() {
        return "SNStatsStartPlayParams{" +
                "errorCode=" + errorCode +
                ", errorMsg='" + errorMsg + '\'' +
                ", sdk_errorSource=" + sdkErrorSource +
                ", playFt=" + playFt +
                ", sdk_streamSdkConsuming=" + streamSdkConsuming +
                ", sdk_requestAdConsuming=" + requestAdConsuming +
                ", sdk_p2pFirstFrameConsuming=" + p2pFirstFrameConsuming +
                ", sdk_videoPlayConsuming=" + videoPlayConsuming +
                ", sdk_downloadAdConsuming=" + downloadAdConsuming +
                ", playADType=" + playADType +
                ", downloadSpeed=" + downloadSpeed +
                ", merge_asConsuming=" + mergeAsConsuming +
                ", sdk_p2pErrorCode=" + p2pErrorCode +
                ", sdk_p2pErrorMsg='" + p2pErrorMsg + '\'' +
                ", sdk_p2pErrorSource=" + p2pErrorSource +
                ", sdk_firstFrameDownloadSize=" + firstFrameDownloadSize +
                ", sdk_firstFrameDownloadTime=" + firstFrameDownloadTime +
                ", sdk_streaming_error_code=" + streamingErrorCode +
                ", sdk_player_error_code=" + playerErrorCode +
                ", sdk_p2psdk_error_code=" + p2psdkErrorCode +
                ", sdk_peer_error_code=" + peerErrorCode +
                ", sdk_dlna_error_code=" + dlnaErrorCode +
                ", sdk_error_data_vvid='" + errorDataVvid + '\'' +
                ", sdk_error_data_p2psdkMsg='" + errorDataP2psdkMsg + '\'' +
                ", sdk_error_data_peerMsg='" + errorDataPeerMsg + '\'' +
                ", sdk_error_data='" + errorData + '\'' +
                ", sdk_playerRequestServerTime=" + playerRequestServerTime +
                ", sdk_playerGotFirstPacketTime=" + playerGotFirstPacketTime +
                ", sdk_p2PGotRequestTime=" + p2pGotRequestTime +
                ", sdk_p2PSendFirstPacketTime=" + p2pSendFirstPacketTime +
                ", sdk_peerReceiveConnectTime=" + peerReceiveConnectTime +
                ", sdk_peerRequestCdnTime=" + peerRequestCdnTime +
                ", sdk_peerResponseCdnTime=" + peerResponseCdnTime +
                ", sdk_peerSendDataTime=" + peerSendDataTime +
                ", pptvPlayCost=" + pptvPlayCost +
                ", pptvPlayErrorCode=" + pptvPlayErrorCode +
                ", pptvPrePlayInfo=" + pptvPrePlayInfo +
                ", ppBoxPeerStartTimeBean=" + ppBoxPeerStartTimeBean +
                '}';
    }

    /**
     * A non-static inner view, so it holds its outer object and returns the four peer timestamps
     * as they are at the moment of each call.
     */
    public class PPBoxPeerStartTimeBean {
        public long getSdk_peerReceiveConnectTime() {
            return peerReceiveConnectTime;
        }

        public long getSdk_peerRequestCdnTime() {
            return peerRequestCdnTime;
        }

        public long getSdk_peerResponseCdnTime() {
            return peerResponseCdnTime;
        }

        public long getSdk_peerSendDataTime() {
            return peerSendDataTime;
        }
    }

    /**
     * View over the player request and first-packet times and the P2P request and first-send
     * times, read live from the outer object.
     */
    public class PPTVPrePlayInfo {
        public long getSdk_p2PGotRequestTime() {
            return p2pGotRequestTime;
        }

        public long getSdk_p2PSendFirstPacketTime() {
            return p2pSendFirstPacketTime;
        }

        public long getSdk_playerGotFirstPacketTime() {
            return playerGotFirstPacketTime;
        }

        public long getSdk_playerRequestServerTime() {
            return playerRequestServerTime;
        }
    }

    /**
     * View over the component error codes and the assembled errorData string, read live from the
     * outer object.
     */
    public class PPTVPlayErrorCode {
        @Deprecated
        public int getSdk_dlna_error_code() {
            return dlnaErrorCode;
        }

        /**
         * Returns the string from the last rebuild, so its time is when resetData,
         * setSdk_error_data or construction last ran, not when this is called.
         */
        public String getSdk_error_data() {
            return errorData;
        }

        public int getSdk_p2psdk_error_code() {
            return p2psdkErrorCode;
        }

        public int getSdk_peer_error_code() {
            return peerErrorCode;
        }

        public int getSdk_player_error_code() {
            return playerErrorCode;
        }

        public int getSdk_streaming_error_code() {
            return streamingErrorCode;
        }
    }

    /**
     * View over the ad and playback costs; the merged total is not here and is read through
     * getMerge_asConsuming on the outer object.
     */
    public class PPTVPlayCost {
        public int getPlayADType() {
            return playADType;
        }

        public long getSdk_downloadAdConsuming() {
            return downloadAdConsuming;
        }

        public long getSdk_p2pFirstFrameConsuming() {
            return p2pFirstFrameConsuming;
        }

        public long getSdk_requestAdConsuming() {
            return requestAdConsuming;
        }

        public long getSdk_streamSdkConsuming() {
            return streamSdkConsuming;
        }

        public long getSdk_videoPlayConsuming() {
            return videoPlayConsuming;
        }
    }
}
