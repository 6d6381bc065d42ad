package com.mivaro.oneplayer.commonutils;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class Constant {

    @Retention(RetentionPolicy.SOURCE)
    public @interface StreamMode {
    }

    @Retention(RetentionPolicy.SOURCE)
    public @interface Player {
    }

    public static class ENVIRONMENT {
    }

    public static class SCENE {
    }

    public static class PARALLEL_PROCESSING {
    }

    @Retention(RetentionPolicy.SOURCE)
    public @interface StatsType {
    }

    @SuppressWarnings("WeakerAccess")
    public static class PLAY_SOURCE {
    }

    @Retention(RetentionPolicy.SOURCE)
    public @interface SkipType {
    }

    public static class AadClickTypeConstant {
    }

    /**
     * 播放器错误码
     */
    public static class ERROR_MSG {
    }

    /**
     * 播放器类型
     */
    @SuppressWarnings("WeakerAccess")
    public static class MEDIA_PLAYER_TYPE {
    }


    @SuppressWarnings("WeakerAccess")
    public static class VideoDecodeType {
    }

    @SuppressWarnings("WeakerAccess")
    public static class StreamBit {
    }

    public static class VideoViewType {
    }

    public static class ScreenFitType {

        public static int defaultFit = 1; // 手机默认适配
        public static int fitWidth = 3; // 依据宽度进行适配
        public static int fitParent = 4; // 填充满屏
    }

    public static class PlayState {

        public static int stateError = -1;
        public static int stateCompleted = 6;
    }

    public static class AdConst {

    }

    public class CountDownType {


    }
}
