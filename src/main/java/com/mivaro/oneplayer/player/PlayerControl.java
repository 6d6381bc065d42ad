/*
 * Builds a ControlCore player from a PlayerConfig and forwards every AbsBasePlayerController call
 * to it unchanged. The constructor reads player type, view type, codec and the async DNS flag from
 * the config, packs them with the log directory and the player name into PlayerOptions, and
 * creates the single delegate that all later calls share. It keeps no playback state of its own,
 * so call order and state rules are left entirely to ControlCore.
 */
package com.mivaro.oneplayer.player;

import android.content.Context;
import android.view.View;

import com.mivaro.oneplayer.commonutils.file.DirectoryManager;
import com.mivaro.oneplayer.commonutils.localconfig.PlayerConfig;
import com.mivaro.oneplayer.commonutils.playerapi.AbsBasePlayerController;
import com.mivaro.oneplayer.commonutils.playerapi.PlayerListener;
import com.mivaro.oneplayer.commonutils.playerapi.data.AccurateRecorderOptions;
import com.mivaro.oneplayer.player.core.ControlCore;
import com.mivaro.oneplayer.player.core.PlayerOptions;

public class PlayerControl extends AbsBasePlayerController {
    /**
     * The only delegate; it is set once in the constructor and never reassigned, so it is non-null
     * on any constructed instance.
     */
    private AbsBasePlayerController player;

    /**
     * A null playerConfig is allowed: every option then stays at its -1 or false default, and the
     * builder receives those values.
     */
    public PlayerControl(Context context, String playerName, PlayerConfig playerConfig) {
        int playerType = -1;
        int decodeMode = -1;
        int screenFitType = -1;
        // recordMode is never read from the config, so -1 is always passed to the builder.
        int recordMode = -1;
        boolean asyncDNS = false;
        int viewType = -1;
        if (playerConfig != null) {
            playerType = playerConfig.getPlayerType(context);
            viewType = playerConfig.getViewType(context);
            screenFitType = playerConfig.getScreenFitType(context);
            decodeMode = playerConfig.getCodec(context);
            asyncDNS = playerConfig.isEnableAsyncDNSResolver();
        }
        PlayerOptions.Builder playerOptionsBuilder = new PlayerOptions.Builder(context);
        playerOptionsBuilder.setViewType(viewType);
        playerOptionsBuilder.setPlayerMode(playerType);
        playerOptionsBuilder.setDecodeMode(decodeMode);
        // The log directory doubles as the player's backup directory.
        playerOptionsBuilder.setBackupDir(DirectoryManager.getLogDir(context));
        playerOptionsBuilder.setRecordMode(recordMode);
        playerOptionsBuilder.setPlayerName(playerName);
        playerOptionsBuilder.setAsyncDNSResolver(asyncDNS);
        // build() comes after all the setters so the options carry every value set above; the same
        // context then goes to ControlCore.
        PlayerOptions options = playerOptionsBuilder.build();
        player = new ControlCore(context, options);
    }


    @Override
    public void start() {
        player.start();
    }

    @Override
    public void stop(boolean isPausePosition) {
        // isPausePosition is passed straight through, and its effect is decided by ControlCore.
        player.stop(isPausePosition);
    }

    @Override
    public void startRecord(AccurateRecorderOptions options) {
        player.startRecord(options);
    }

    @Override
    public void startRecordUrl(String url) {
        player.startRecordUrl(url);
    }

    @Override
    public void stopRecord(boolean isCancel) {
        player.stopRecord(isCancel);

    }

    @Override
    public int getPlayState() {
        return player.getPlayState();
    }

    @Override
    public int getCurrentPosition() {
        return player.getCurrentPosition();
    }

    @Override
    public int getDuration() {
        return player.getDuration();
    }

    @Override
    public int getVideoScalingMode() {
        return player.getVideoScalingMode();
    }

    @Override
    public View getPlayerView() {
        return player.getPlayerView();
    }

    @Override
    public void grabDisplayShot(String savePath) {
        player.grabDisplayShot(savePath);
    }

    @Override
    public boolean isPlaying() {
        return player.isPlaying();
    }

    @Override
    public void pause() {
        player.pause();
    }

    @Override
    public void load(String playUrl, int index, int headerLength, boolean isOffLineMode) {
        player.load(playUrl, index, headerLength, isOffLineMode);

    }

    @Override
    public void playAd(String adStartUrl, int adMsgsKey, boolean isOfflineMode) {
        player.playAd(adStartUrl, adMsgsKey, isOfflineMode);
    }

    @Override
    public void release() {
        // Release is forwarded once, as this wrapper holds nothing else to free.
        player.release();
    }

    @Override
    public void seekTo(int currentPos) {
        player.seekTo(currentPos);
    }


    @Override
    public void setConcatClip(int currentClipEndPosition, int nextClipStartPosition) {
        // The null check cannot skip the call on a constructed instance, since the constructor
        // always sets player.
        if (player != null) {
            player.setConcatClip(currentClipEndPosition, nextClipStartPosition);
        }
    }

    @Override
    public void setAccurateConcatClip(int currentClipEndPosition, int nextClipStartPosition, boolean isAccurate) {
        if (player != null) {
            player.setAccurateConcatClip(currentClipEndPosition, nextClipStartPosition, isAccurate);
        }
    }

    @Override
    public void setDataCacheTimeMs(int timeMs) {
        if (player != null) {
            player.setDataCacheTimeMs(timeMs);
        }
    }

    @Override
    public void setLooping(boolean looping) {
        player.setLooping(looping);
    }

    @Override
    public void setPlayerListener(PlayerListener listener) {
        player.setPlayerListener(listener);
    }

    @Override
    public void setPlayRate(float playRate) {
        player.setPlayRate(playRate);
    }

    @Override
    public void setVideoScaleRate(float scaleRate) {
        player.setVideoScaleRate(scaleRate);
    }

    @Override
    public void setVideoScaleRate50() {
        player.setVideoScaleRate50();
    }

    @Override
    public void setVideoScaleRate70() {
        player.setVideoScaleRate70();
    }

    @Override
    public void setVideoScalingMode(int mode) {
        player.setVideoScalingMode(mode);
    }

    @Override
    public void setVolume(float volume) {
        player.setVolume(volume);
    }
}
