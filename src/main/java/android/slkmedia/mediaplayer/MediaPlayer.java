/*
 * Gives callers one player object whose engine is chosen once, at construction, from the options:
 * a system-backed core, or one of two native cores that first load their native library for the
 * given CPU flavor. Playback, display, recording and query calls are forwarded unchanged to that
 * core, so behaviour, state rules and thrown exceptions come from the core, not from this class.
 * The only state kept here is the core reference and a copy of each listener, and each listener
 * setter both records the listener and hands it on. After release() the core reference is null, so
 * every later call does nothing and each getter returns its default of zero, false or null.
 */
package android.slkmedia.mediaplayer;

import android.content.Context;
import android.media.AudioManager;
import android.slkmedia.mediaplayer.nativehandler.OnNativeCrashListener;
import android.slkmedia.mediaplayer.utils.DNSUtils;
import android.view.Surface;
import android.view.SurfaceHolder;

import java.io.IOException;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Map;

// 对外MediaPlayer接口
public class MediaPlayer implements  MediaPlayerInterface {

    /**
     * Each listener field is written by its setter at the same moment the listener is passed to
     * the core, and holds the last value given, null included.
     */
    private OnBufferingUpdateListener mOnBufferingUpdateListener;
    private OnCompletionListener mOnCompletionListener;
    private OnErrorListener mOnErrorListener;
    private OnInfoListener mOnInfoListener;
    private OnPreparedListener mOnPreparedListener;
    private OnSeekCompleteListener mOnSeekCompleteListener;
    private OnTimedTextListener mOnTimedTextListener;
    private OnVideoSizeChangedListener mOnVideoSizeChangedListener;

    /// 播放器状态
    /// \brief 默认无状态下
    public static final int UNKNOWN = 0;
    /// \brief 准备中
    public static final int PREPARING = 1;
    /// \brief 已近准备成功
    public static final int PREPARED = 2;
    /// \brief 已开始播放
    public static final int STARTED = 4;
    /// \brief 已暂停
    public static final int PAUSED = 16;
    /// \brief 已停止
    public static final int STOPPED = 32;
    /// \brief 播放完成
    public static final int COMPLETED = 256;
    /// \brief 出错状态
    public static final int ERROR = 0x200; //512

    /// \brief 已初始化
    public static final int INITIALIZED = 1<<7;
    /**
     * Each nonzero state value is a distinct single bit: 1, 2, 4, 16, 32, 128 for INITIALIZED,
     * 256, 512 and 4096 for SEEKING, so no two states share a bit.
     */
    public static final int SEEKING = 1<<12;

    /// 数据源类型
    /// PPboxDataSource
    public static final int PPBOX_DATA_SOURCE = 10;
    /**
     * The source-type values are not listed in numeric order: PPY_SHORT_VIDEO_DATA_SOURCE is 12
     * and PPY_PRELOAD_DATA_SOURCE is 13, and SEAMLESS_STITCHING_DATA_SOURCE (20) follows
     * PRESEEK_DATA_SOURCE (21), so go by the value, not the listing order.
     */
    public static final int PPY_DATA_SOURCE = 11;
    public static final int PPY_PRELOAD_DATA_SOURCE = 13;
    public static final int PPY_SHORT_VIDEO_DATA_SOURCE = 12;
    public static final int PRESEEK_DATA_SOURCE = 21;
    public static final int SEAMLESS_STITCHING_DATA_SOURCE = 20;
    public static final int SEAMLESS_SWITCH_STREAM_DATA_SOURCE = 22;
    public static final int PPY_SHORT_VIDEO_CACHE_DATA_SOURCE = 23;
    // 本地文件
    public static final int LOCAL_FILE = 5;
    /**
     * Together with LOCAL_FILE (5), these fill the values 1 through 7 without a gap.
     */
    public static final int LIVE_HIGH_DELAY = 1;
    public static final int LIVE_LOW_DELAY = 2;
    public static final int VOD_HIGH_CACHE = 3;
    public static final int VOD_LOW_CACHE = 4;
    public static final int VOD_QUEUE_HIGH_CACHE = 6;
    public static final int REAL_TIME = 7;


    /// java error code
    /// \brief 数据源类型不支持
    public static final int DataSourceTypeNotSupport = 1;

    /// \brief 片源类型不支持
    public static final int SourceTypeNotSupport = 1;

    /**
     * Several result codes share a value: DataSourceTypeNotSupport, SourceTypeNotSupport and
     * AlreadyToTheEndOfFile are all 1, so a code can only be read in the context of the call that
     * produced it.
     */
    public static final int AlreadyToTheEndOfFile = 1;
    public static final int AlreadyToTheNextClipOrNoSetClip = 3;

    /**
     * Likewise PreloadSeekingOrSeeking, SeekingNotPreloadSeekingOrAlreadyCancel and
     * SeekForOnlySeeWhoFailed are all 2, and NormalSeekingSuccess and
     * AlreadyToTheNextClipOrNoSetClip are both 3.
     */
    public static final int PreloadSeekingOrSeeking = 2;
    public static final int SeekingNotPreloadSeekingOrAlreadyCancel = 2;
    public static final int NormalSeekingSuccess = 3;
    public static final int SeekForCancelFailed = 4;
    public static final int SeekForOnlySeeWhoFailed = 2;

    /**
     * ERROR_PREFIX is declared further down, but the qualified name MediaPlayer.ERROR_PREFIX makes
     * this forward reference legal, and since both parts are compile-time constants the sum is
     * fixed at compile time: 88000 + 201 gives 88201.
     */
    public static final int ERROR_UNKNOWN = MediaPlayer.ERROR_PREFIX + 201;
    public static final int ERROR_CONNECTED_RESET_BY_PEER = MediaPlayer.ERROR_PREFIX + 512;
    public static final int ERROR_CONNECT_RESET_BY_PEER = MediaPlayer.ERROR_PREFIX + 503;
    public static final int ERROR_SOCKET_NOT_CONNECT = MediaPlayer.ERROR_PREFIX + 504;
    public static final int ERROR_NETWORK_UNREACHABLE_FAIL = MediaPlayer.ERROR_PREFIX + 511;
    /**
     * These two are written as literals but continue the same range: 88513 equals ERROR_PREFIX +
     * 513, right after 88511 and 88512 above, and 88514 follows it.
     */
    public static final int ERROR_SOCKET_DISCONNECTED = 88513;
    public static final int ERROR_READ_FRAME_TIMEOUT = 88514;


    /// \brief 片源地址无效
    public static final int ERROR_SOURCE_URL_INVALID = MediaPlayer.ERROR_PREFIX + 301;

    /**
     * Base added to each offset-style error code; it keeps them numerically apart from the info
     * codes in this class, which run from 201 to 20011. For example ERROR_DEMUXER_TIMEOUT_FAIL is
     * 88000 + 501 = 88501, while INFO_REAL_BITRATE is plain 501.
     */
    public static final int ERROR_PREFIX = 88000;

    /// 解码类型
    /// \brief 自动解码模式
    public static final int VIDEO_AUTO_DECODE_MODE = 0;
    /// \brief 软解码模式
    public static final int VIDEO_SOFTWARE_DECODE_MODE = 1;
    /// \brief 硬解码模式
    public static final int VIDEO_HARDWARE_DECODE_MODE = 2;

    /**
     * 0 is the default of MediaPlayerOptions.recordMode and the value the two-argument constructor
     * passes.
     */
    public static final int NO_RECORD_MODE = 0;
    public static final int BACKWARD_RECORD_MODE = 1;
    public static final int FORWARD_RECORD_MODE = 2;

    /**
     * GPUIMAGE_RENDER_MODE and AUDIOTRACK_RENDER_MODE are both 1, and SYSTEM_RENDER_MODE and
     * OPENSLES_RENDER_MODE both 0, so the name, not the number, says which setting is meant; the
     * two-argument constructor passes SYSTEM_RENDER_MODE in the position the options constructor
     * fills from audioRenderMode.
     */
    public static final int GPUIMAGE_RENDER_MODE = 1;
    public static final int SYSTEM_RENDER_MODE = 0;
    public static final int AUDIOTRACK_RENDER_MODE = 1;
    public static final int OPENSLES_RENDER_MODE = 0;

    // 调用OnError()所带参数
    public static final int ERROR_AUDIO_DECODE_FAIL = MediaPlayer.ERROR_PREFIX + 212;
    /**
     * The offsets in this group are not sorted: the 210 to 213 decode and demuxer codes are
     * interleaved with 302 to 307, 401, 501 and 502, so ERROR_DEMUXER_READ_FAIL is 88210 and
     * ERROR_DEMUXER_CONNECT_FAIL is 88213.
     */
    public static final int ERROR_DEMUXER_READ_FAIL = MediaPlayer.ERROR_PREFIX + 210;
    public static final int ERROR_DEMUXER_CONNECT_FAIL = MediaPlayer.ERROR_PREFIX + 213;
    public static final int ERROR_DEMUXER_PREPARE_FAIL = MediaPlayer.ERROR_PREFIX + 302;
    public static final int ERROR_VIDEO_RENDER_OPEN_FAIL = MediaPlayer.ERROR_PREFIX + 304;
    public static final int ERROR_AUDIO_PLAYER_PREPARE_FAIL = MediaPlayer.ERROR_PREFIX + 305;
    public static final int ERROR_DEMUXER_UPTATE_STREAMINFO_FAIL = MediaPlayer.ERROR_PREFIX + 401;
    public static final int ERROR_AUDIO_DECODER_OPEN_FAIL = MediaPlayer.ERROR_PREFIX + 306;
    public static final int ERROR_AUDIO_FILTER_OPEN_FAIL = MediaPlayer.ERROR_PREFIX + 307;
    public static final int ERROR_DEMUXER_DNS_RESOLVER_FAIL = MediaPlayer.ERROR_PREFIX + 502;
    public static final int ERROR_DEMUXER_TIMEOUT_FAIL = MediaPlayer.ERROR_PREFIX + 501;
    public static final int ERROR_VIDEO_DECODE_FAIL = MediaPlayer.ERROR_PREFIX + 211;
    public static final int ERROR_VIDEO_DECODER_OPEN_FAIL = MediaPlayer.ERROR_PREFIX + 303;

    // 未识别到音频流
    public static final int INFO_NO_AUDIO_STREAM = 201;
    // 未识别到视频流
    public static final int INFO_NO_VIDEO_STREAM = 202;
    // 音视频时钟差过大
    public static final int INFO_AV_STREAM_OUT_OF_SYNC = 203;
    // 播放状态，对应上面的状态类型
    public static final int INFO_PLAYBACK_STATE = 301;

    // 请求服务器端响应
    public static final int INFO_REQUEST_SERVER = 600;
    // 以成功连接至服务器
    public static final int INFO_CONNECTED_SERVER = 601;
    // 开始下载
    public static final int INFO_DOWNLOAD_STARTED = 602;
    // 以收到关键帧
    public static final int INFO_GOT_FIRST_KEY_FRAME = 603;
    // 收到第一个音视频包
    public static final int INFO_GOT_FIRST_PACKET = 604;

    // DNS解析地址完成
    public static final int INFO_DNS_RESOLVED_COMPLETED = 605;
    // Streamer分析信息回调
    public static final int INFO_ANALYZED_STREAMER_INFO = 606;

    // 当前源ID
    public static final int INFO_CURRENT_SOURCE_ID  = 2000;

    /**
     * Kept apart from the clip-switch codes that start at 20000.
     */
    public static final int INFO_SEAMLESS_SWITCH_STREAM_FAIL = 10000;

    //<! 即将无缝切换
    public static final int INFO_WILL_SEAMLESS_SWITCH_CLIP = 20000;
    //<! 无缝切换成功
    public static final int INFO_SEAMLESS_SWITCH_CLIP_SUCCESS = 20001;
    /**
     * Clip-switch outcomes run 20001 to 20003 for the switch itself and 20010 and 20011 for
     * cancelling it.
     */
    public static final int INFO_SEAMLESS_SWITCH_CLIP_FAIL = 20002;
    public static final int INFO_SEAMLESS_SWITCH_CLIP_CANCELED = 20003;
    public static final int INFO_CANCEL_SEAMLESS_SWITCH_CLIP_SUCCESS = 20010;
    public static final int INFO_CANCEL_SEAMLESS_SWITCH_CLIP_FAIL = 20011;

    /**
     * 403 and 405 lie in the 401 to 407 block that is split across several declarations here:
     * buffering start and end (401, 402), INFO_NOT_SEEKABLE (404),
     * INFO_ASYNC_PREPARE_ALREADY_PENDING (406) and INFO_MEDIA_DATA_EOF (407).
     */
    public static final int INFO_VIDEO_RENDERING_START = 403;
    public static final int INFO_AUDIO_EOS = 405;
    public static final int INFO_SHORTVIDEO_EOF_LOOP = 9000;
    public static final int INFO_SHORTVIDEO_DEMUX_EOF = 9001;

    /**
     * These 501 to 504 values, and 505 below, overlap the error offsets, but every error code
     * carries the 88000 base, so 501 here and ERROR_DEMUXER_TIMEOUT_FAIL at 88501 never collide.
     */
    public static final int INFO_REAL_BITRATE = 501;
    public static final int INFO_REAL_FPS = 502;
    public static final int INFO_REAL_BUFFER_DURATION = 503;
    public static final int INFO_REAL_BUFFER_SIZE = 504;

    public static final int INFO_BUFFERING_START = 401;
    public static final int INFO_BUFFERING_END = 402;
    public static final int INFO_BUFFERING_DOWNLOAD_SIZE = 505;

    /**
     * Paired with INFO_PRELOAD_SUCCESS (8000), declared further down.
     */
    public static final int INFO_PRELOAD_FAIL = 8001;

    public static final int INFO_UPDATE_PLAY_SPEED = 1000;
    public static final int INFO_UPDATE_AV_SYNC_METHOD = 1001;

    /**
     * Failure takes the lower number here (3000), the reverse of the preload pair, where success
     * is 8000 and failure 8001.
     */
    public static final int INFO_RECORD_FILE_FAIL = 3000;
    public static final int INFO_RECORD_FILE_SUCCESS = 3001;

    public static final int INFO_DISPLAY_CREATED = 4000;
    /**
     * These recorder info codes use 5001, 5003, 5005 and 5100, and are separate from the small
     * ACCURATE_RECORDER_ERROR_* reasons (0 to 9 and -1) declared below.
     */
    public static final int INFO_ACCURATE_RECORDER_CONNECTED = 5001;
    public static final int INFO_ACCURATE_RECORDER_ERROR = 5003;
    public static final int INFO_ACCURATE_RECORDER_END = 5005;
    public static final int INFO_ACCURATE_RECORDER_INFO_PUBLISH_TIME = 5100;

    /**
     * Success is 6000 and failure 6001, the same order as the preload pair.
     */
    public static final int INFO_GRAB_DISPLAY_SHOT_SUCCESS = 6000;
    public static final int INFO_GRAB_DISPLAY_SHOT_FAIL = 6001;

    /**
     * Its failure counterpart INFO_PRELOAD_FAIL (8001) is declared above.
     */
    public static final int INFO_PRELOAD_SUCCESS = 8000;
    public static final int INFO_NOT_SEEKABLE = 404;

    public static final int INFO_ASYNC_PREPARE_ALREADY_PENDING = 406;
    public static final int INFO_MEDIA_DATA_EOF = 407;

    /**
     * The constructor compares mediaPlayerMode with the literal 2, which equals
     * PRIVATE_MEDIAPLAYER_MODE; every other value, SYSTEM_MEDIAPLAYER_MODE included, leads to
     * SystemMediaPlayer.
     */
    public static final int SYSTEM_MEDIAPLAYER_MODE = 1;
    public static final int PRIVATE_MEDIAPLAYER_MODE = 2;

    /**
     * APP_TYPE_EASYBUY (0) is the default of MediaPlayerOptions.appType and the value the
     * two-argument constructor passes; the app type only reaches the native cores.
     */
    public static final int APP_TYPE_EASYBUY = 0;
    public static final int APP_TYPE_SMALLSHOP = 1;

    /**
     * Four rotation values, 0 to 3, with 0 meaning none.
     */
    public static final int VIDEO_NO_ROTATION = 0;
    public static final int VIDEO_ROTATION_LEFT = 1;
    public static final int VIDEO_ROTATION_RIGHT = 2;
    public static final int VIDEO_ROTATION_180 = 3;

    /**
     * Three scaling values, 0 to 2.
     */
    public static final int VIDEO_SCALING_MODE_SCALE_TO_FILL = 0;
    public static final int VIDEO_SCALING_MODE_SCALE_TO_FIT = 1;
    public static final int VIDEO_SCALING_MODE_SCALE_TO_FIT_WITH_CROPPING = 2;

    /**
     * Raw frame types start at 1; 0 is not one of the listed types.
     */
    public static final int VIDEOFRAME_RAWTYPE_I420 = 1;
    public static final int VIDEOFRAME_RAWTYPE_NV12 = 2;
    public static final int VIDEOFRAME_RAWTYPE_NV21 = 3;
    public static final int VIDEOFRAME_RAWTYPE_BGRA = 4;
    public static final int VIDEOFRAME_RAWTYPE_RGBA = 5;

    /**
     * Filter values run without gaps from 0 to 10.
     */
    public static final int FILTER_RGB = 0;
    public static final int FILTER_SKETCH = 1;
    public static final int FILTER_AMARO = 2;
    public static final int FILTER_ANTIQUE = 3;
    public static final int FILTER_BLACKCAT = 4;
    public static final int FILTER_BEAUTY = 5;
    public static final int FILTER_BRANNAN = 6;
    public static final int FILTER_N1977 = 7;
    public static final int FILTER_BROOKLYN = 8;
    public static final int FILTER_COOL = 9;
    public static final int FILTER_CRAYON = 10;

    /// 精准录像状态
    /*! 连接错误 */
    public static final int ACCURATE_RECORDER_ERROR_CONNECT_FAIL = 0;
    /*! Mux错误 */
    public static final int ACCURATE_RECORDER_ERROR_MUX_FAIL = 1;

    /*! 色彩空间转换错误 */
    public static final int ACCURATE_RECORDER_ERROR_COLORSPACECONVERT_FAIL = 2;

    /*! 视频编码错误 */
    public static final int ACCURATE_RECORDER_ERROR_VIDEO_ENCODE_FAIL = 3;

    /*! 音频采集启动错误 */
    public static final int ACCURATE_RECORDER_ERROR_AUDIO_CAPTURE_START_FAIL = 4;

    /*! 音频编码错误 */
    public static final int ACCURATE_RECORDER_ERROR_AUDIO_ENCODE_FAIL = 5;

    /*! 音频采集停止错误 */
    public static final int ACCURATE_RECORDER_ERROR_AUDIO_CAPTURE_STOP_FAIL = 6;

    /*! Poor Network */
    public static final int ACCURATE_RECORDER_ERROR_POOR_NETWORK = 7;

    /*! Audio Filter Open Fail*/
    public static final int ACCURATE_RECORDER_ERROR_AUDIO_FILTER_FAIL = 8;

    /*! Video Encoder Open Fail */
    public static final int ACCURATE_RECORDER_ERROR_OPEN_VIDEO_ENCODER_FAIL = 9;

    /*! unknown error */
    public static final int ACCURATE_RECORDER_ERROR_UNKNOWN = -1;

    /**
     * The single core every method forwards to; assigned only in the constructors and set to null
     * by release(), after which no method reaches a core again.
     */
    private MediaPlayerInterface mPlayer = null;
    /**
     * Settings holder read once by the options constructor; its fields are copied into the core's
     * constructor call, so changing an instance later has no effect on a player already built.
     * With all defaults it selects the SLKMediaPlayer core with software decoding, no recording,
     * accurate seek on and the async DNS resolver off.
     */
    public static class MediaPlayerOptions {
        /**
         * Default 2 is PRIVATE_MEDIAPLAYER_MODE, the only value that leads to a native core.
         */
        public int mediaPlayerMode = 2;
        public int recordMode = 0;
        /**
         * Default 1 is VIDEO_SOFTWARE_DECODE_MODE.
         */
        public int videoDecodeMode = 1;
        public int externalRenderMode = 0;
        public int audioRenderMode = 0;
        public String backupDir = null;
        public boolean isLoadMediaStreamer = false;
        public boolean isAccurateSeek = true;
        /**
         * Chooses PrivateMediaPlayer over SLKMediaPlayer, and only matters when mediaPlayerMode is
         * 2.
         */
        public boolean isUseNewPrivateMediaPlayerCore = false;
        public String http_proxy = null;
        /**
         * Also gates DNS server lookup: only when this is true and a Context is given does the
         * constructor call DNSUtils.readDnsServers; otherwise the native cores receive null
         * servers.
         */
        public boolean enableAsyncDNSResolver = false;
        public int appType = APP_TYPE_EASYBUY;
        public String identifyMediaFileDir = null;
    }

    /**
     * Groups tuning values with defaults of no reconnect attempts, cache times of 500, 2000 and
     * 20000, a dynamicPlayRate of 1.1, an iteration time of 30000 and zero tolerance, plus
     * optional header entries.
     */
    public static class StrategyOptions {
        public String identify;
        public int reConnectTimes = 0;
        public int bufferingEndCacheTimeMs = 500;
        public int standardDataCacheTimeMs = 2000;
        public int maxDataCacheTimeMs = 20000;
        public float dynamicPlayRate = 1.1F;
        public int iterationTimeMs = 30000;
        public int maxToleranceAsyncDurationMs = 0;
        public Map<String, String> headerInfo = null;
    }

    /**
     * Defaults describe a 1280x720 stream at 25 fps, 4000 kbps and a maximum key-frame interval of
     * 4000, with both video and audio on and no publish URL; the fields parallel the parameters of
     * the eight-argument accurateRecordStart.
     */
    public static class AccurateRecorderOptions {
        public String publishUrl = null;
        public boolean hasVideo = true;
        public boolean hasAudio = true;
        public int publishVideoWidth = 1280;
        public int publishVideoHeight = 720;
        public int publishBitrateKbps = 4000;
        public int publishFps = 25;
        public int publishMaxKeyFrameIntervalMs = 4000;
    }

    /**
     * Gathers environment values first (DNS servers, then audio output latency), then loads the
     * native library for the chosen core and builds the core with this wrapper as its owner.
     * options must not be null, since its fields are read before any check; context may be null,
     * which skips both the DNS read and the latency query.
     */
    public MediaPlayer(MediaPlayerOptions options, String cpu_flavor, OnNativeCrashListener listener, int roleType, Context context) {
        String[] dnsServers = null;
        if (options.enableAsyncDNSResolver && context != null) {
            dnsServers = DNSUtils.readDnsServers(context);
        }

        // 通过反射获取音频输出延迟
        int out_latency = 0;
        // getOutputLatency is looked up by reflection with getMethod, which finds only public
        // methods; when it is missing the catch sets 0, and when invoke fails the value stays at
        // its initial 0.
        if (context != null) {
            AudioManager audioManager = (AudioManager)context.getSystemService(Context.AUDIO_SERVICE);
            Method method = null;
            try {
                method = audioManager.getClass().getMethod("getOutputLatency", int.class);
                try {
                    // The Object returned by invoke is cast to int, which unboxes an Integer; the
                    // latency asked for is that of STREAM_MUSIC.
                    out_latency = (int)method.invoke(audioManager, AudioManager.STREAM_MUSIC);
                } catch (IllegalAccessException e) {
                    e.printStackTrace();
                } catch (InvocationTargetException e) {
                    e.printStackTrace();
                }
            } catch (NoSuchMethodException e) {
                e.printStackTrace();
                out_latency = 0;
            }
        }

        // The SystemMediaPlayer path gets only this wrapper: no library load, so cpu_flavor, the
        // crash listener, DNS servers, latency and the other options are not used on it.
        if (options.mediaPlayerMode != 2) {
            mPlayer = new SystemMediaPlayer(this);
        } else {
            if (options.isUseNewPrivateMediaPlayerCore) {
                // The native library is loaded before the core object is constructed; the crash
                // listener and isLoadMediaStreamer are passed to the load, not to the core.
                PrivateMediaPlayer.loadMediaLibrary(cpu_flavor, listener, options.isLoadMediaStreamer);

                // Receives the same arguments as SLKMediaPlayer apart from the output latency.
                mPlayer = new PrivateMediaPlayer(this,
                    roleType,
                    options.audioRenderMode,
                    options.videoDecodeMode,
                    options.recordMode,
                    options.identifyMediaFileDir,
                    options.backupDir,
                    options.isAccurateSeek,
                    options.http_proxy,
                    options.enableAsyncDNSResolver,
                    dnsServers,
                    options.appType);

            } else {
                // Default native path when the new core is not requested, with the same
                // load-then-construct order.
                SLKMediaPlayer.loadMediaLibrary(cpu_flavor, listener, options.isLoadMediaStreamer);

                // The only core that receives out_latency, in the slot just before appType.
                mPlayer = new SLKMediaPlayer(this,
                    roleType,
                    options.audioRenderMode,
                    options.videoDecodeMode,
                    options.recordMode,
                    options.identifyMediaFileDir,
                    options.backupDir,
                    options.isAccurateSeek,
                    options.http_proxy,
                    options.enableAsyncDNSResolver,
                    dnsServers,
                    out_latency,
                    options.appType);
            }
        }
    }

    /**
     * Matches the options constructor called with default MediaPlayerOptions, roleType 0 and a
     * null Context: SLKMediaPlayer core, no DNS servers, latency 0, software decoding and accurate
     * seek on.
     */
    public MediaPlayer(String cpu_flavor, OnNativeCrashListener listener) {
        SLKMediaPlayer.loadMediaLibrary(cpu_flavor, listener, false);
        mPlayer = new SLKMediaPlayer(this, 0, SYSTEM_RENDER_MODE, VIDEO_SOFTWARE_DECODE_MODE, NO_RECORD_MODE, null, null, true, null, false, null, 0, APP_TYPE_EASYBUY);
    }

    /**
     * Passes every retry and timeout setting through as given; nothing is defaulted here, and with
     * no core the call returns without throwing.
     */
    @Override
    public void setDataSource(String src, String backup, int type, int connectTimeout, int readTimeoutTimeout,
                              int rePlayTimes, float second, int reConnectDelayTime, int reReConnectTimeout,
                              int rePlayTimeDelay, Map<String, String> headerInfo) throws IllegalStateException, IOException, IllegalArgumentException, SecurityException {
        if (mPlayer != null) {
            mPlayer.setDataSource(src, backup, type, connectTimeout, readTimeoutTimeout, rePlayTimes, second, reConnectDelayTime, reReConnectTimeout, rePlayTimeDelay, headerInfo);
        }
    }

    // 设置数据源（读取时限10秒钟，读取时限1秒钟）
    public void setDataSource(String url, int type)
            throws IllegalStateException, IOException, IllegalArgumentException, SecurityException {

        // Fills both timeouts: 10 * 1000 = 10000 as readTimeout and 1 * 1000 = 1000 as
        // demuxerReadTimeout, then calls the four-argument overload on the core.
        if (mPlayer != null) {
            this.mPlayer.setDataSource(url, type, 10 * 1000, 1 * 1000);
        }
    }

    // 设置数据源和读取时限
    public void setDataSource(String src, int type, int readTimeout)
            throws IllegalStateException, IOException, IllegalArgumentException, SecurityException {

        // Only the demuxer read timeout is fixed, at 1000; the caller's readTimeout goes through
        // unchanged.
        if (mPlayer != null) {
            this.mPlayer.setDataSource(src, type, readTimeout, 1 * 1000);
        }
    }

    /**
     * The overload that both shorter setDataSource variants call on the core, so any change to
     * timeout handling there affects all three.
     */
    @Override
    public void setDataSource(String src, int type, int readTimeout, int demuxerReadTimeout) throws IllegalStateException, IOException, IllegalArgumentException, SecurityException {
        if (mPlayer != null) {
            this.mPlayer.setDataSource(src, type, readTimeout, demuxerReadTimeout);
        }
    }

    // MultiSource
    @Override
    public void setMultiDataSource(MediaSource [] sources, int sourceType) throws IllegalStateException, IOException, IllegalArgumentException, SecurityException {
        // The array and sourceType go to the core as given; no length or null check happens here.
        if (mPlayer != null ) {
            mPlayer.setMultiDataSource(sources, sourceType);
        }
    }

    @Override
    public void setDataCacheTimeMs(int time) {
        if (mPlayer != null) {
            mPlayer.setDataCacheTimeMs(time);
        }
    }

    // 设置数据源加header
    @Override
    public void setDataSource(Context context, String src, int type, int readTimeout, Map<String, String> headerInfo)
            throws IllegalStateException, IOException, IllegalArgumentException, SecurityException {

        if (mPlayer != null) {
            this.mPlayer.setDataSource(context, src, type, readTimeout , headerInfo);
        }
    }

    /**
     * Forwards the preload request with its subId; no source needs to be set first as far as this
     * wrapper is concerned.
     */
    @Override
    public void preLoadDataSource(String url, int subId) {

        if (mPlayer != null) {
            mPlayer.preLoadDataSource(url, subId);
        }
    }

    // 设置顺序播放片源列表
    @Override
    public void setConcatClip(int index, int duration) throws IllegalStateException {
        // Forwards index and duration unchanged; clip bookkeeping lives in the core.
        if (mPlayer != null) {
            mPlayer.setConcatClip(index, duration);
        }
    }

    // seek到指定源
    @Override
    public void seekToSource(int sourceIndex) throws IllegalStateException {
        if (mPlayer != null) {
            mPlayer.seekToSource(sourceIndex);
        }
    }

    // seek到指定位置
    @Override
    public void seekTo(int msec, boolean fastSeek) throws IllegalStateException {
        // fastSeek is passed through; the one-argument seekTo below leaves that choice to the
        // core.
        if (mPlayer != null) {
            mPlayer.seekTo(msec, fastSeek);
        }
    }

    // seek到指定位置
    @Override
    public void seekTo(int msec) throws IllegalStateException {
        if (mPlayer != null) {
            mPlayer.seekTo(msec);
        }
    }

    // 开始播放
    @Override
    public void start() throws IllegalStateException {
        if (mPlayer != null) {
            this.mPlayer.start();
        }
    }

    @Override
    public void stop(boolean isForSeek) throws IllegalStateException {
        // isForSeek is passed through unchanged.
        if (mPlayer != null) {
            mPlayer.stop(isForSeek);
        }
    }

    // 暂停
    @Override
    public void pause() throws IllegalStateException{
        if (mPlayer != null) {
            mPlayer.pause();
        }
    }

    // 获取播放状态
    @Override
    public boolean isPlaying() throws IllegalStateException{
        // Reports false when there is no core, including after release(), instead of throwing.
        if (mPlayer != null) {
            return mPlayer.isPlaying();
        }

        return false;
    }

    // 获取视频宽度
    @Override
    public int getVideoWidth() {
        // 0 when there is no core, so a caller cannot tell a released player from one whose size
        // is not known yet.
        if (mPlayer != null) {
            return mPlayer.getVideoWidth();
        }
        return 0;
    }

    // 获取视频高度
    @Override
    public int getVideoHeight() {
        if (mPlayer != null) {
            return mPlayer.getVideoHeight();
        }
        return 0;
    }

    // 设置视频尺寸变化监听器
    @Override
    public void setOnVideoSizeChangedListener(OnVideoSizeChangedListener listener) {

        // The field is written before the null check, so it holds the listener even when no core
        // exists.
        mOnVideoSizeChangedListener = listener;
        if (mPlayer != null) {
            mPlayer.setOnVideoSizeChangedListener(listener);
        }
    }

    // 设置seek完成监听器
    @Override
    public void setOnSeekCompleteListener(OnSeekCompleteListener listener) {
        mOnSeekCompleteListener = listener;
        if (mPlayer != null) {
            mPlayer.setOnSeekCompleteListener(listener);
        }
    }

    // 设置信息监听器
    @Override
    public void setOnInfoListener(OnInfoListener listener) {
        mOnInfoListener = listener;
        if (mPlayer != null) {
            mPlayer.setOnInfoListener(listener);
        }
    }

    // 设置缓冲更新监听器
    @Override
    public void setOnBufferingUpdateListener(OnBufferingUpdateListener listener) {
        mOnBufferingUpdateListener = listener;
        if (mPlayer != null) {
            mPlayer.setOnBufferingUpdateListener(listener);
        }
    }

    // 开始准备
    @Override
    public void prepareAsync() throws IllegalStateException {
        // Returns at once with no core; otherwise the core's asynchronous prepare decides when the
        // prepared listener fires.
        if (mPlayer != null) {
            mPlayer.prepareAsync();
        }
    }


    @Override
    public void prepareAsyncWithStartPos(int startPos) throws IllegalStateException {
        if (mPlayer != null) {
            mPlayer.prepareAsyncWithStartPos(startPos);
        }
    }

    /**
     * allowPreSeek is forwarded alongside startPos; the one-argument variant above leaves it to
     * the core.
     */
    @Override
    public void prepareAsyncWithStartPos(int startPos, boolean allowPreSeek) throws IllegalStateException {
        if (mPlayer != null) {
            mPlayer.prepareAsyncWithStartPos(startPos, allowPreSeek);
        }
    }

    /**
     * Forwards the blocking prepare; the IOException it declares can only come from the core.
     */
    @Override
    public void prepare() throws IOException, IllegalStateException {
        if (mPlayer != null) {
            mPlayer.prepare();
        }
    }

    // 设置可以播放监听器
    @Override
    public void setOnPreparedListener(OnPreparedListener listener) {
        mOnPreparedListener = listener;
        if (mPlayer != null) {
            mPlayer.setOnPreparedListener(listener);
        }
    }

    // 设置播放完毕监听器
    @Override
    public void setOnCompletionListener(OnCompletionListener listener) {
        mOnCompletionListener = listener;
        if (mPlayer != null) {
            mPlayer.setOnCompletionListener(listener);
        }
    }

    // 设置播放错误监听器
    @Override
    public void setOnErrorListener(OnErrorListener listener) {
        mOnErrorListener = listener;
        if (mPlayer != null) {
            mPlayer.setOnErrorListener(listener);
        }
    }

    // 设置字幕监听器
    @Override
    public void setOnTimedTextListener(OnTimedTextListener listener) {
        mOnTimedTextListener = listener;
        if (mPlayer != null) {
            mPlayer.setOnTimedTextListener(listener);
        }
    }

    /**
     * Separate from setDisplay below, which installs a holder; this one hands the core a holder
     * after a size change.
     */
    @Override
    public void resizeDisplay(SurfaceHolder surfaceHolder) {
        if (mPlayer != null) {
            mPlayer.resizeDisplay(surfaceHolder);
        }
    }

    @Override
    public void enableRender(boolean isEnable) {
        if (mPlayer != null) {
            mPlayer.enableRender(isEnable);
        }
    }

    @Override
    public void setDisplay(SurfaceHolder sh) {
        if (mPlayer != null) {
            mPlayer.setDisplay(sh);
        }
    }

    @Override
    public void setScreenOnWhilePlaying(boolean screenOn) {
        if (mPlayer != null) {
            mPlayer.setScreenOnWhilePlaying(screenOn);
        }
    }

    // 设置wakemode
    @Override
    public void setWakeMode(Context context, int mode) {
        if (mPlayer != null) {
            mPlayer.setWakeMode(context, mode);
        }
    }

    // 释放实例
    @Override
    public void release() {
        // Releases the core and drops the reference, so a second release() does nothing; because
        // only the constructors assign mPlayer, a released wrapper cannot be reused and a new
        // MediaPlayer is needed.
        if (mPlayer != null) {
            mPlayer.release();
            mPlayer = null;
        }
    }

    // 重置
    @Override
    public void reset() {
        // Unlike release(), reset keeps the core reference, so later calls still reach it.
        if (mPlayer != null) {
            mPlayer.reset();
        }
    }

    // 设置音量
    @Override
    public void setVolume(float volume) {
        if (mPlayer != null) {
            mPlayer.setVolume(volume);
        }
    }

    // 获取下载大小
    @Override
    public long getDownLoadSize()
    {
        // Returns 0L with no core; the long type is kept from the core's result.
        if (mPlayer != null) {
            return mPlayer.getDownLoadSize();
        }
        return 0;
    }

    // 获取当前位置
    @Override
    public int getCurrentPosition() {
        // 0 with no core, the same default as getDuration below.
        if (mPlayer != null) {
            return mPlayer.getCurrentPosition();
        }
        return 0;
    }

    @Override
    public void setPlayRate(float playRate)
    {
        if (mPlayer != null) {
            mPlayer.setPlayRate(playRate);
        }
    }

    // 视频时长
    @Override
    public int getDuration() {
        if(mPlayer != null) {
            return mPlayer.getDuration();
        }
        return 0;
    }

    @Override
    public void setLooping(boolean looping)
    {
        if (mPlayer != null) {
            mPlayer.setLooping(looping);
        }
    }

    // 预设置
    @Override
    public void preSeek(int index, int duration) {
        // index and duration go to the core as given, in the same order as setConcatClip.
        if (mPlayer != null) {
            mPlayer.preSeek(index, duration);
        }
    }

    /**
     * The output file name goes to the core unchanged; with no core no recording starts and
     * nothing is reported.
     */
    @Override
    public void backWardRecordAsync(String outFileName) throws IllegalStateException {
        if (mPlayer != null) {
            mPlayer.backWardRecordAsync(outFileName);
        }
    }

    @Override
    public void backWardForWardRecordEndAsync(String fileName) throws IllegalStateException {
        if (mPlayer != null) {
            mPlayer.backWardForWardRecordEndAsync(fileName);
        }
    }

    @Override
    public void backWardForWardRecordStart() throws IllegalStateException {
        if (mPlayer != null) {
            mPlayer.backWardForWardRecordStart();
        }
    }

    // 截取显示画面
    @Override
    public void grabDisplayShot(String path) {
        // The path goes to the core unchanged; any result comes back through the core, not as a
        // return value.
        if (mPlayer != null) {
            this.mPlayer.grabDisplayShot(path);
        }
    }

    @Override
    public void setSurface(Surface surface) {
        if (mPlayer != null) {
            mPlayer.setSurface(surface);
        }
    }

    /**
     * Parallels resizeDisplay for the Surface form of output.
     */
    @Override
    public void resizeSurface(Surface surface) {
        if (mPlayer != null) {
            mPlayer.resizeSurface(surface);
        }
    }

    @Override
    public void setVariablePlayRateOn(boolean isOn) {
        if (mPlayer != null) {
            mPlayer.setVariablePlayRateOn(isOn);
        }
    }

    @Override
    public void setVideoRotationMode(int rotationMode) {
        if (mPlayer != null) {
            mPlayer.setVideoRotationMode(rotationMode);
        }
    }

    @Override
    public void setVideoScaleRate(float videoScaleRate) {
        if (mPlayer != null) {
            mPlayer.setVideoScaleRate(videoScaleRate);
        }
    }

    @Override
    public void setVideoScalingMode(int videoScalingMode) {
        if (mPlayer != null) {
            mPlayer.setVideoScalingMode(videoScalingMode);
        }
    }

    /**
     * The one-argument form leaves every stream parameter to the core.
     */
    @Override
    public void accurateRecordStart(String publishUrl) {
        if (mPlayer != null) {
            mPlayer.accurateRecordStart(publishUrl);
        }
    }

    /**
     * Arguments are forwarded in this order; videoFps comes before videoBitrateKbps, unlike the
     * field order of AccurateRecorderOptions.
     */
    @Override
    public void accurateRecordStart(String publishUrl, boolean hasVideo, boolean hasAudio,
                                    int videoWidth, int videoHeight, int videoFps,
                                    int videoBitrateKbps, int videoGOP) {
        if (mPlayer != null) {
            mPlayer.accurateRecordStart(publishUrl, hasVideo, hasAudio, videoWidth, videoHeight, videoFps, videoBitrateKbps, videoGOP);
        }
    }

    @Override
    public void accurateRecordStop(boolean isFileBroken) {
        if (mPlayer != null) {
            mPlayer.accurateRecordStop(isFileBroken);
        }
    }

    /**
     * The frame buffer is handed to the core as is, with its width, height, rawType and bitrate.
     */
    @Override
    public void accurateRecordInputVideoFrame(byte[] data, int width, int height, int rawType, int bitrate) {
        if (mPlayer != null) {
            mPlayer.accurateRecordInputVideoFrame(data, width, height, rawType, bitrate);
        }
    }

    @Override
    public void setGPUImageFilter(int filterType, String lookupPicPath) {
        if (mPlayer != null) {
            mPlayer.setGPUImageFilter(filterType, lookupPicPath);
        }
    }

    /**
     * The new URL goes straight to the core; this wrapper keeps no record of the current stream.
     */
    @Override
    public void seamlessSwitchStream(String switchUrl) {
        if (mPlayer != null) {
            mPlayer.seamlessSwitchStream(switchUrl);
        }
    }

    @Override
    public String getSourceRemoteAddr() {
        // Returns null with no core, so callers must handle null as well as whatever the core
        // returns.
        if (mPlayer != null) {
            return mPlayer.getSourceRemoteAddr();
        }
        return null;
    }

    @Override
    public long getTcpSpeed(int speed_type) {
        // speed_type is passed through; 0 is returned with no core.
        if (mPlayer != null) {
            return mPlayer.getTcpSpeed(speed_type);
        }
        return 0;
    }

    /**
     * Each core is built with this wrapper as its owner, and every callback below takes a
     * MediaPlayer, not the core.
     */
    public interface OnTimedTextListener {
        void onTimedText(MediaPlayer mp, String text);
    }

    /**
     * Unlike most callbacks here, onInfo and onError return a boolean, which goes back to
     * whichever core invokes them.
     */
    public interface OnInfoListener {
        boolean onInfo(MediaPlayer mp, int what, int extra);
    }

    public interface OnErrorListener {
        boolean onError(MediaPlayer mp, int what, int extra);
    }

    public interface OnVideoSizeChangedListener {
        void onVideoSizeChanged(MediaPlayer mp, int width, int height);
    }

    public interface OnSeekCompleteListener {
        void onSeekComplete(MediaPlayer mp);
    }

    /**
     * Gives the listener a single int percentage value.
     */
    public interface OnBufferingUpdateListener {
        void onBufferingUpdate(MediaPlayer mp, int percent);
    }

    public interface OnCompletionListener {
        void onCompletion(MediaPlayer mp);
    }

    public interface OnPreparedListener {
        void onPrepared(MediaPlayer mp);
    }
}
