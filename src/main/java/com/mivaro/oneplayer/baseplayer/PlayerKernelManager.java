/*
 * Implements PlayerKernelWrapper by delegating each override to one SLKVideoView created in the
 * constructor. Option beans from the wrapper package are copied field by field into the SDK's
 * MediaPlayerOptions, StrategyOptions, AccurateRecorderOptions and MediaSource types before each
 * call. setListener adapts the SDK listener back to the wrapper's VideoViewListener. getView
 * returns that same view, so the caller places it in a layout and drives playback through this
 * object.
 */
package com.mivaro.oneplayer.baseplayer;

import android.content.Context;
import android.slkmedia.mediaplayer.MediaPlayer;
import android.slkmedia.mediaplayer.MediaSource;
import android.slkmedia.mediaplayerwidget.SLKVideoView;
import android.view.View;

import com.mivaro.oneplayer.utils.log.LogUtils;
import com.mivaro.oneplayer.utils.playerkernel.sdk.AccurateRecorderOptionsBean;
import com.mivaro.oneplayer.utils.playerkernel.sdk.MediaPlayerOptionsBean;
import com.mivaro.oneplayer.utils.playerkernel.sdk.MediaSourceBean;
import com.mivaro.oneplayer.utils.playerkernel.sdk.PlayerKernelWrapper;
import com.mivaro.oneplayer.utils.playerkernel.sdk.StrategyOptionsBean;
import com.mivaro.oneplayer.utils.playerkernel.sdk.VideoViewListener;

import java.util.Map;

public class PlayerKernelManager extends PlayerKernelWrapper {
    /**
     * Final and used by every method, so one manager controls exactly one view for its whole life.
     */
    private final SLKVideoView videoView;

    public PlayerKernelManager(Context context) {
        // Logs at error level on every construction; the view is built with the caller's context.
        LogUtils.error("control smallbaseplayer... ");
        videoView = new SLKVideoView(context);
    }

    @Override
    public void initialize(MediaPlayerOptionsBean mediaPlayerOptionsBean, int containerType, boolean isControlAudioManager) {
        // Each option is copied one by one, so a field added to MediaPlayerOptionsBean has no
        // effect until it is also copied here and in the single-argument initialize.
        MediaPlayer.MediaPlayerOptions mediaPlayerOptions = new MediaPlayer.MediaPlayerOptions();
        mediaPlayerOptions.mediaPlayerMode = mediaPlayerOptionsBean.mediaPlayerMode;
        mediaPlayerOptions.recordMode = mediaPlayerOptionsBean.recordMode;
        mediaPlayerOptions.videoDecodeMode = mediaPlayerOptionsBean.videoDecodeMode;
        mediaPlayerOptions.externalRenderMode = mediaPlayerOptionsBean.externalRenderMode;
        mediaPlayerOptions.audioRenderMode = mediaPlayerOptionsBean.audioRenderMode;
        mediaPlayerOptions.backupDir = mediaPlayerOptionsBean.backupDir;
        mediaPlayerOptions.isLoadMediaStreamer = mediaPlayerOptionsBean.isLoadMediaStreamer;
        mediaPlayerOptions.isAccurateSeek = mediaPlayerOptionsBean.isAccurateSeek;
        mediaPlayerOptions.isUseNewPrivateMediaPlayerCore = mediaPlayerOptionsBean.isUseNewPrivateMediaPlayerCore;
        mediaPlayerOptions.http_proxy = mediaPlayerOptionsBean.http_proxy;
        mediaPlayerOptions.enableAsyncDNSResolver = mediaPlayerOptionsBean.enableAsyncDNSResolver;
        // identifyMediaFileDir is not read from the bean; both bean-taking initialize overloads
        // set it to an empty string.
        mediaPlayerOptions.identifyMediaFileDir = "";
        videoView.initialize(mediaPlayerOptions, containerType, isControlAudioManager);
    }

    @Override
    public void initialize(MediaPlayerOptionsBean mediaPlayerOptionsBean, int type) {
        // This two-argument form fixes isControlAudioManager to false.
        initialize(mediaPlayerOptionsBean, type, false);
    }

    @Override
    public void initialize() {
        // The no-argument form leaves all options to SLKVideoView's own initialize().
        videoView.initialize();
    }

    @Override
    public void initialize(MediaPlayerOptionsBean mediaPlayerOptionsBean) {
        MediaPlayer.MediaPlayerOptions mediaPlayerOptions = new MediaPlayer.MediaPlayerOptions();
        mediaPlayerOptions.mediaPlayerMode = mediaPlayerOptionsBean.mediaPlayerMode;
        mediaPlayerOptions.recordMode = mediaPlayerOptionsBean.recordMode;
        mediaPlayerOptions.videoDecodeMode = mediaPlayerOptionsBean.videoDecodeMode;
        mediaPlayerOptions.externalRenderMode = mediaPlayerOptionsBean.externalRenderMode;
        mediaPlayerOptions.audioRenderMode = mediaPlayerOptionsBean.audioRenderMode;
        mediaPlayerOptions.backupDir = mediaPlayerOptionsBean.backupDir;
        mediaPlayerOptions.isLoadMediaStreamer = mediaPlayerOptionsBean.isLoadMediaStreamer;
        mediaPlayerOptions.isAccurateSeek = mediaPlayerOptionsBean.isAccurateSeek;
        mediaPlayerOptions.isUseNewPrivateMediaPlayerCore = mediaPlayerOptionsBean.isUseNewPrivateMediaPlayerCore;
        mediaPlayerOptions.http_proxy = mediaPlayerOptionsBean.http_proxy;
        mediaPlayerOptions.enableAsyncDNSResolver = mediaPlayerOptionsBean.enableAsyncDNSResolver;
        mediaPlayerOptions.identifyMediaFileDir = "";
        // Unlike the three-argument overload, this passes neither a container type nor an
        // audio-manager flag to the view.
        videoView.initialize(mediaPlayerOptions);
    }

    @Override
    public void preLoadDataSource(String url, int preLoadSizeKB) {
        // Both preload overloads pass the URL straight through; this one adds a size limit in KB.
        videoView.preLoadDataSource(url, preLoadSizeKB);
    }

    @Override
    public void preLoadDataSource(String url) {
        videoView.preLoadDataSource(url);
    }

    @Override
    public void setDataSource(String url, int source, StrategyOptionsBean strategyOptionsBean) {
        // Strategy bean fields are copied into a fresh StrategyOptions on each call. headerInfo is
        // assigned rather than copied, so the view receives the bean's own map object.
        MediaPlayer.StrategyOptions strategyOptions = new MediaPlayer.StrategyOptions();
        strategyOptions.reConnectTimes = strategyOptionsBean.reConnectTimes;
        strategyOptions.bufferingEndCacheTimeMs = strategyOptionsBean.bufferingEndCacheTimeMs;
        strategyOptions.standardDataCacheTimeMs = strategyOptionsBean.standardDataCacheTimeMs;
        strategyOptions.maxDataCacheTimeMs = strategyOptionsBean.maxDataCacheTimeMs;
        strategyOptions.dynamicPlayRate = strategyOptionsBean.dynamicPlayRate;
        strategyOptions.iterationTimeMs = strategyOptionsBean.iterationTimeMs;
        strategyOptions.maxToleranceAsyncDurationMs = strategyOptionsBean.maxToleranceAsyncDurationMs;
        strategyOptions.headerInfo = strategyOptionsBean.headerInfo;

        videoView.setDataSource(url, source, strategyOptions);
    }

    @Override
    public void setDataSource(String url, int source, int fileType) {
        // The overloads taking fileType, openModel, headerInfo or a proxy source number pass their
        // arguments unchanged, with no conversion.
        videoView.setDataSource(url, source, fileType);
    }

    @Override
    public void setDataSource(String url, int source, int fileType, int openModel) {
        videoView.setDataSource(url, source, fileType, openModel);
    }

    @Override
    public void setDataSource(String url, int source, int fileType, Map<String, String> headerInfo) {

        videoView.setDataSource(url, source, fileType, headerInfo);
    }

    @Override
    public void setDataSource(String url, int source, String proxyPath, StrategyOptionsBean strategyOptionsBean) {
        // Same eight-field copy as in setDataSource(url, source, strategyOptionsBean), with the
        // proxy path added; the two copy blocks list the same fields and change together.
        MediaPlayer.StrategyOptions strategyOptions = new MediaPlayer.StrategyOptions();
        strategyOptions.reConnectTimes = strategyOptionsBean.reConnectTimes;
        strategyOptions.bufferingEndCacheTimeMs = strategyOptionsBean.bufferingEndCacheTimeMs;
        strategyOptions.standardDataCacheTimeMs = strategyOptionsBean.standardDataCacheTimeMs;
        strategyOptions.maxDataCacheTimeMs = strategyOptionsBean.maxDataCacheTimeMs;
        strategyOptions.dynamicPlayRate = strategyOptionsBean.dynamicPlayRate;
        strategyOptions.iterationTimeMs = strategyOptionsBean.iterationTimeMs;
        strategyOptions.maxToleranceAsyncDurationMs = strategyOptionsBean.maxToleranceAsyncDurationMs;
        strategyOptions.headerInfo = strategyOptionsBean.headerInfo;

        videoView.setDataSource(url, source, proxyPath, strategyOptions);
    }

    @Override
    public void setDataSource(String url, int source, String proxyPath, int proxySource) {
        videoView.setDataSource(url, source, proxyPath, proxySource);
    }

    @Override
    public void setDataSource(String url, int source, String proxyPath, int proxySource, Map<String, String> headerInfo) {
        videoView.setDataSource(url, source, proxyPath, proxySource, headerInfo);
    }

    @Override
    public void setMultiDataSource(MediaSourceBean[] mediaSource, int saveDataType) {
        // A null array stays null and is passed on as null. Otherwise each MediaSourceBean becomes
        // a MediaSource at the same index, so an array of length 0 becomes an empty array.
        MediaSource[] sources = null;

        if (null != mediaSource) {
            sources = new MediaSource[mediaSource.length];
            for (int i = 0; i < mediaSource.length; i++) {
                MediaSource source = new MediaSource();
                // Six fields carry over per source; a field added to MediaSourceBean needs its own
                // line here to reach the view.
                source.url = mediaSource[i].url;
                source.startPos = mediaSource[i].startPos;
                source.endPos = mediaSource[i].endPos;
                source.volume = mediaSource[i].volume;
                source.speed = mediaSource[i].speed;
                source.duration = mediaSource[i].duration;
                sources[i] = source;
            }
        }

        videoView.setMultiDataSource(sources, saveDataType);
    }

    @Override
    public void pause() {
        videoView.pause();
    }

    @Override
    public int getDuration() {
        // Getters return the view's values directly, with no caching or unit change.
        return videoView.getDuration();
    }

    @Override
    public boolean isPlaying() {
        return videoView.isPlaying();
    }

    @Override
    public int getCurrentPosition() {
        return videoView.getCurrentPosition();
    }

    @Override
    public void seekTo(int msec, boolean isFastKey) {
        // isFastKey is forwarded as given; the one-argument seekTo leaves that choice to the view.
        videoView.seekTo(msec, isFastKey);
    }

    @Override
    public void seekTo(int msec) {
        videoView.seekTo(msec);
    }

    @Override
    public void backWardForWardRecordStart() {
        // The recording calls only forward to the view, and file names are handed over unchanged.
        videoView.backWardForWardRecordStart();
    }


    @Override
    public void backWardForWardRecordEndAsync(String fileName) {
        videoView.backWardForWardRecordEndAsync(fileName);
    }

    @Override
    public void backWardRecordAsync(String fileName) {
        videoView.backWardRecordAsync(fileName);
    }

    @Override
    public long getDownLoadSize() {
        return videoView.getDownLoadSize();
    }

    @Override
    public void start() {
        // Playback controls such as start, pause and stop keep no state here, so isPlaying and
        // getCurrentPosition report the view's own state.
        videoView.start();
    }

    @Override
    public void stop(boolean isFastStop) {

        videoView.stop(isFastStop);
    }

    @Override
    public String getSourceRemoteAddr() {
        return videoView.getSourceRemoteAddr();
    }

    @Override
    public void release() {
        videoView.release();
    }

    @Override
    public long getTcpSpeed(int timeInterval) {
        return videoView.getTcpSpeed(timeInterval);
    }

    @Override
    public void prepareAsyncWithStartPos(int startPos) {
        // The start position, and in the other overload the render flag, go to the view unchanged;
        // prepare, prepareAsync and prepareAsyncWithStartPos are separate entry points of the same
        // view.
        videoView.prepareAsyncWithStartPos(startPos);
    }

    @Override
    public void prepareAsyncWithStartPos(int startPos, boolean render) {
        videoView.prepareAsyncWithStartPos(startPos, render);
    }

    @Override
    public void prepare() {
        videoView.prepare();
    }

    @Override
    public void prepareAsync() {
        videoView.prepareAsync();
    }

    @Override
    public void setVideoScaleRate(float scalerate) {
        videoView.setVideoScaleRate(scalerate);
    }

    @Override
    public void setDataCacheTimeMs(int datacacheTimeMs) {
        videoView.setDataCacheTimeMs(datacacheTimeMs);
    }

    @Override
    public void setDataSource(String url, int source) {
        // This plain two-argument setDataSource sets no strategy, header or proxy options.
        videoView.setDataSource(url, source);
    }

    @Override
    public void setFilter(int filterCmd, String filterData) {
        // These setters forward their values unchanged, leaving any range checks on rate, volume,
        // scale and modes to SLKVideoView.
        videoView.setFilter(filterCmd, filterData);
    }

    @Override
    public void setLooping(boolean looping) {
        videoView.setLooping(looping);
    }

    @Override
    public void setVariablePlayRateOn(boolean variablePlayRateOn) {
        videoView.setVariablePlayRateOn(variablePlayRateOn);
    }

    @Override
    public void setVideoRotationMode(int mode) {
        videoView.setVideoRotationMode(mode);
    }

    @Override
    public void seekToSource(int sourceIndex) {
        videoView.seekToSource(sourceIndex);
    }

    @Override
    public void setVideoScalingMode(int mode) {
        videoView.setVideoScalingMode(mode);
    }

    @Override
    public void setPlayRate(float rate) {
        videoView.setPlayRate(rate);
    }

    @Override
    public void setVolume(float volume) {
        videoView.setVolume(volume);
    }

    @Override
    public void grabDisplayShot(String fileName) {
        videoView.grabDisplayShot(fileName);
    }

    @Override
    public void accurateRecordStart(AccurateRecorderOptionsBean accurateRecorderOptionsBean) {
        // Recorder bean fields are copied into a fresh AccurateRecorderOptions on each call; the
        // String overload below passes only a file name.
        MediaPlayer.AccurateRecorderOptions accurateRecorderOptions = new MediaPlayer.AccurateRecorderOptions();
        accurateRecorderOptions.publishUrl = accurateRecorderOptionsBean.publishUrl;
        accurateRecorderOptions.hasVideo = accurateRecorderOptionsBean.hasVideo;
        accurateRecorderOptions.hasAudio = accurateRecorderOptionsBean.hasAudio;
        accurateRecorderOptions.publishVideoWidth = accurateRecorderOptionsBean.publishVideoWidth;
        accurateRecorderOptions.publishVideoHeight = accurateRecorderOptionsBean.publishVideoHeight;
        accurateRecorderOptions.publishBitrateKbps = accurateRecorderOptionsBean.publishBitrateKbps;
        accurateRecorderOptions.publishFps = accurateRecorderOptionsBean.publishFps;
        accurateRecorderOptions.publishMaxKeyFrameIntervalMs = accurateRecorderOptionsBean.publishMaxKeyFrameIntervalMs;

        videoView.accurateRecordStart(accurateRecorderOptions);
    }

    @Override
    public void accurateRecordStart(String fileName) {
        videoView.accurateRecordStart(fileName);
    }

    @Override
    public void accurateRecordStop(boolean quitRightNow) {
        videoView.accurateRecordStop(quitRightNow);
    }

    @Override
    public View getView() {
        // Returns the SLKVideoView itself, so adding it to a layout shows the video this manager
        // drives.
        return videoView;
    }

    @Override
    public void setListener(final VideoViewListener videoViewListener) {
        // Wraps videoViewListener in an SDK listener that forwards each of the seven callbacks
        // with the same arguments.
        videoView.setListener(new android.slkmedia.mediaplayer.VideoViewListener() {
            @Override
            public void onVideoSizeChanged(int videoWidth, int videoHeight) {
                // The wrapped listener is captured once as a final variable. When setListener
                // receives null, every callback becomes a no-op rather than throwing.
                if (null != videoViewListener) {
                    videoViewListener.onVideoSizeChanged(videoWidth, videoHeight);
                }
            }

            @Override
            public void OnSeekComplete() {
                if (null != videoViewListener) {
                    videoViewListener.OnSeekComplete();
                }
            }

            @Override
            public void onInfo(int what, int extra) {
                if (null != videoViewListener) {
                    videoViewListener.onInfo(what, extra);
                }
            }

            @Override
            public void onCompletion() {
                if (null != videoViewListener) {
                    videoViewListener.onCompletion();
                }
            }

            @Override
            public void onError(int what, int extra) {
                if (null != videoViewListener) {
                    videoViewListener.onError(what, extra);
                }
            }

            @Override
            public void onPrepared() {
                // Callbacks run on whatever thread SLKVideoView calls them from; no thread switch
                // is made here.
                if (null != videoViewListener) {
                    videoViewListener.onPrepared();
                }
            }

            @Override
            public void onBufferingUpdate(int percent) {
                if (null != videoViewListener) {
                    // percent is passed through without any range check.
                    videoViewListener.onBufferingUpdate(percent);
                }
            }
        });
    }


}
