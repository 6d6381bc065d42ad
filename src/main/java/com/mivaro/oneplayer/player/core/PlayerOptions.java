/*
 * Collects player settings through a fluent Builder and, on build, turns them into a
 * MediaPlayerOptionsBean plus a view type, a name and a logging flag. The decode and render modes
 * are derived from the chosen player mode rather than copied. Builder setters treat -1 as a
 * request for a default: record mode and view type fall back to 1, while player mode and decode
 * mode are read from SettingConfig using the Context given to the Builder. The constructor copies
 * the builder's current fields, applies the derivation rules, then logs the resulting player type,
 * decode mode, render mode and view type.
 */
package com.mivaro.oneplayer.player.core;

import android.content.Context;

import com.mivaro.oneplayer.commonutils.setting.SettingConfig;
import com.mivaro.oneplayer.player.utils.PlayerLogUtils;
import com.mivaro.oneplayer.utils.playerkernel.sdk.MediaPlayerOptionsBean;

public class PlayerOptions {

    int viewType;
    String playerName;
    MediaPlayerOptionsBean mediaOptions;
    boolean enableLogging;

    /**
     * Only values 0 and 1 produce a log line; any other value is skipped silently, as in the other
     * three log helpers below.
     */
    private void logRenderMode(int externalRenderMode) {
        switch (externalRenderMode) {
            case 0:
                PlayerLogUtils.logError("播放器::" + playerName + "::" + "使用系统(软件)方式渲染!");
                break;
            case 1:
                PlayerLogUtils.logError("播放器::" + playerName + "::" + "使用GPU(硬件)方式渲染!");
                break;
        }
    }

    private void logPlayerType(int mediaPlayerMode) {
        switch (mediaPlayerMode) {
            case 1:
                PlayerLogUtils.logError("播放器::" + playerName + "::" + "使用系统播放器!");
                break;
            case 2:
                PlayerLogUtils.logError("播放器::" + playerName + "::" + "使用私有播放器!");
                break;
        }
    }

    private void logViewType(int viewType) {
        switch (viewType) {
            case 0:
                PlayerLogUtils.logError("播放器::" + playerName + "::" + "播放器:SurfaceView!");
                break;
            case 1:
                PlayerLogUtils.logError("播放器::" + playerName + "::" + "播放器:TextureView!");
                break;
        }
    }

    private void logDecodeMode(int videoDecodeMode) {
        switch (videoDecodeMode) {
            case 0:
                PlayerLogUtils.logError("播放器::" + playerName + "::" + "解码方式:自动解码!");
                break;
            case 1:
                PlayerLogUtils.logError("播放器::" + playerName + "::" + "解码方式:软解!");
                break;
            case 2:
                PlayerLogUtils.logError("播放器::" + playerName + "::" + "解码方式:硬解!");
                break;
        }
    }

    private PlayerOptions(Builder builder) {
        this.mediaOptions = new MediaPlayerOptionsBean();
        this.playerName = builder.playerName;
        this.viewType = builder.viewType;
        int recordMode = builder.recordMode;
        // playerMode must be stored before the derived fields, and videoDecodeMode must be set
        // before externalRenderMode reads it. For example, playerMode 1 with decodeMode 1 yields
        // decode 2 and render 1, while playerMode 2 with decodeMode 1 yields decode 1 and render
        // 0.
        this.mediaOptions.mediaPlayerMode = builder.playerMode;
        // the system player always decodes in hardware
        this.mediaOptions.videoDecodeMode =
                builder.playerMode == 1 ? 2 :
                        builder.decodeMode;
        // software decoding renders in software, everything else on the GPU
        this.mediaOptions.externalRenderMode =
                this.mediaOptions.videoDecodeMode == 1 ? 0 :
                        1;
        this.mediaOptions.recordMode = recordMode;
        this.mediaOptions.backupDir = builder.backupDir;
        this.mediaOptions.http_proxy = builder.httpProxy;
        this.mediaOptions.isAccurateSeek = builder.accurateSeek;
        this.mediaOptions.isLoadMediaStreamer = builder.loadMediaStreamer;
        this.mediaOptions.enableAsyncDNSResolver = builder.asyncDNSResolver;
        this.enableLogging = builder.enableLogging;

        // These run after every field is assigned, so they report the derived values, not the raw
        // builder input.
        logPlayerType(this.mediaOptions.mediaPlayerMode);
        logDecodeMode(this.mediaOptions.videoDecodeMode);
        logRenderMode(this.mediaOptions.externalRenderMode);
        logViewType(this.viewType);
    }

    public static class Builder {

        /**
         * Read only by setPlayerMode and setDecodeMode when they receive -1, to fetch the user's
         * stored settings.
         */
        private Context context;
        /**
         * Left at 0 unless setRecordMode is called.
         */
        private int recordMode;
        /**
         * Defaults apply when the matching setter is never called: TextureView, the private player
         * and software decoding.
         */
        private int viewType = 1;
        private int playerMode = 2;
        private int decodeMode = 1;
        private boolean loadMediaStreamer = false;
        private boolean accurateSeek = true;
        private boolean enableLogging = true;
        private boolean asyncDNSResolver = false;
        private String backupDir;
        private String httpProxy;
        private String playerName;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setBackupDir(String backupDir) {
            this.backupDir = backupDir;
            return this;
        }

        /**
         * Each call creates a new PlayerOptions from the builder's current fields, so setters
         * called after build do not affect earlier results.
         */
        public PlayerOptions build() {
            return new PlayerOptions(this);
        }

        public Builder setAsyncDNSResolver(boolean asyncDNSResolver) {
            this.asyncDNSResolver = asyncDNSResolver;
            return this;
        }

        public Builder setRecordMode(int recordMode) {
            // Only -1 is remapped, to 1; any other value, including other negatives, is stored
            // unchanged.
            if (recordMode == -1) {
                this.recordMode = 1;
            } else {
                this.recordMode = recordMode;
            }
            return this;
        }

        /**
         * @param playerMode 播放器类型，允许使用播放器的内置值，也允许直接传入1或2 1：系统播放器 2：点点播放器 -1：使用用户设置内容
         */
        public Builder setPlayerMode(int playerMode) {
            if (playerMode == -1) {
                // Any stored setting other than 1 falls back to mode 2, so only a stored 1 selects
                // the system player.
                this.playerMode = SettingConfig.PlayerInfo.getBasePlayerType(context)
                        != 1 ? 2
                        : 1;
            } else {
                this.playerMode = playerMode;
            }
            return this;
        }

        public Builder setViewType(int viewType) {
            // Only -1 is remapped, to 1 (TextureView); other values pass through unchanged.
            if (viewType == -1) {
                this.viewType = 1;
            } else {
                this.viewType = viewType;
            }
            return this;
        }

        public Builder setPlayerName(String playerName) {
            this.playerName = playerName;
            return this;
        }

        public Builder setDecodeMode(int decodeMode) {
            if (decodeMode == -1) {
                int type = SettingConfig.PlayerInfo.getVideoDecodeType(context);
                // A stored setting of 0 maps to hardware decoding (2); every other stored value
                // maps to software decoding (1).
                this.decodeMode = type == 0 ? 2 :
                        1;
            } else {
                this.decodeMode = decodeMode;
            }
            return this;
        }
    }
}
