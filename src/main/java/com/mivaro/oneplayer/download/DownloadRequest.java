/*
 * Holds what one download needs: the play request, the user data and the target file path,
 * assembled through Builder. The static toPlayInfo turns a BaseRequest into the PlayInfo that
 * DownloadClient.startPlay sends to the stream SDK. It copies the fields that every request has,
 * then adds fields for the one request type that matches.
 */
package com.mivaro.oneplayer.download;

import android.net.Uri;

import com.mivaro.oneplayer.commonutils.control.model.PlayInfo;
import com.mivaro.oneplayer.control.bridge.PlayerSDK;
import com.mivaro.oneplayer.control.bridge.model.BaseRequest;
import com.mivaro.oneplayer.control.bridge.model.LiveRequest;
import com.mivaro.oneplayer.control.bridge.model.LocalSegmentRequest;
import com.mivaro.oneplayer.control.bridge.model.UrlPlayRequest;
import com.mivaro.oneplayer.control.bridge.model.UserModel;
import com.mivaro.oneplayer.control.bridge.model.VodRequest;
import com.mivaro.oneplayer.utils.FileUtils;
import com.mivaro.oneplayer.utils.log.LogUtils;

public class DownloadRequest {
    private BaseRequest request;
    private String filePath;
    private UserModel userModel;

    public BaseRequest getRequest() {
        return request;
    }

    public String getFilePath() {
        return filePath;
    }

    /**
     * base must not be null, because its fields are read immediately. Call.download passes in
     * whatever request the builder received.
     */
    public static  PlayInfo toPlayInfo(BaseRequest base) {
        PlayInfo playInfo = new PlayInfo();
        playInfo.setAudioMode(base.isAudio);
        playInfo.setFt(base.ft);
        playInfo.setSeekTime(base.seekTo);
        playInfo.setLastFt(base.lastSelectFt);
        playInfo.setViewFrom(base.viewFrom);
        playInfo.setTokenId(base.tokenId);
        playInfo.setCataId(base.cataId);
        playInfo.setNeedPay(base.needPay);

        playInfo.setProgramNature(base.programNature);

        playInfo.setBeginTime(base.beginTime);
        playInfo.setEndTime(base.endTime);

        playInfo.setSource(base.source);
        playInfo.setKeepLastFrame(base.keepLastFrame);
        playInfo.setFromCarrier(base.fromCarrier);
        playInfo.setSourceType(base.sourceType);
        playInfo.setTerminalCategory(base.terminalCategory);
        playInfo.setLowDelay(base.isLowDelay);
        playInfo.setPrebuffering(base.prebuffering);
        playInfo.setstartedp2psdk(base.isstartedp2psdk);
        playInfo.setPlayProtocol(base.playProtocol);
        playInfo.setDownloadPath(base.downloadPath);
        playInfo.setDownloadFt(base.downloadFt);

        // A stream mode of 0 combined with low delay becomes 7. Any other mode, or 0 without low
        // delay, is copied unchanged.
        if (base.streamMode == 0 && base.isLowDelay) {
            playInfo.setStreamMode(7);
        } else {
            playInfo.setStreamMode(base.streamMode);
        }

        // Only the first matching branch runs, and a request of none of these types gets only the
        // common fields.
        if (base instanceof UrlPlayRequest) {

            UrlPlayRequest urlPlayRequest = (UrlPlayRequest)base;

            LogUtils.error("urlPlayRequest url: " + urlPlayRequest.url);

            // The URL is parsed as a Uri and resolved to a file path using PlayerSDK's application
            // context. That resolved path, not the original URL, is what setUrl stores.
            Uri url = Uri.parse(urlPlayRequest.url);

            String filePathByUri = FileUtils.getFilePathByUri(PlayerSDK.appContext, url);

            LogUtils.error("urlPlayRequest path: " + filePathByUri);

            playInfo.setUrl(filePathByUri);

        } else if (base instanceof VodRequest) {
            VodRequest vodRequest = (VodRequest)base;
            playInfo.setVid(vodRequest.vid);
            playInfo.setSid(vodRequest.sid);
        } else if (base instanceof LiveRequest) {
            // Live requests are marked as live and put their videoId into the same vid field that
            // VOD requests use.
            playInfo.setLive(true);
            LiveRequest liveRequest = (LiveRequest)base;
            playInfo.setSectionId(liveRequest.sectionId);
            playInfo.setVid(liveRequest.videoId);
            playInfo.setStreamFormat(liveRequest.streamFormat);
        } else if (base instanceof LocalSegmentRequest) {
            LocalSegmentRequest localSegmentRequest = (LocalSegmentRequest)base;
            playInfo.setPlaylist(localSegmentRequest.playlist);
        }
        return playInfo;
    }

    public UserModel getUserModel() {
        return userModel;
    }

    /**
     * Only Builder.build creates instances. No field is checked, so any of them may be null.
     */
    private DownloadRequest(Builder builder) {
        request = builder.request;
        userModel = builder.userModel;
        filePath = builder.filePath;
    }

    public static class Builder {
        private BaseRequest request;
        private UserModel userModel;
        private String filePath;

        public Builder setRequest(BaseRequest request) {
            this.request = request;
            return this;
        }

        public DownloadRequest build() {
            return new DownloadRequest(this);
        }

        public Builder setFilePath(String filePath) {
            this.filePath = filePath;
            return this;
        }

        public Builder setUserModel(UserModel userModel) {
            this.userModel = userModel;
            return this;
        }
    }
}
