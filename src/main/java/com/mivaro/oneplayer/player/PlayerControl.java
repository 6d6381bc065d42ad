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
    private AbsBasePlayerController player;

    public PlayerControl(Context context, String playerName, PlayerConfig playerConfig) {
        int bitRate = -1;
        int decodeMode = -1;
        int screenWitdh = -1;
        int screenHeight = -1;
        boolean asyncDNS = false;
        int playBackMode = -1;
        if (playerConfig != null) {
            bitRate = playerConfig.getBitrate(context);
            playBackMode = playerConfig.getPlaybackMode(context);
            screenWitdh = playerConfig.getScreenHeight(context);
            screenHeight = playerConfig.getScreenWidth(context);
            asyncDNS = playerConfig.isMuted();
        }
        PlayerOptions.Builder playerOptionsBuilder = new PlayerOptions.Builder(context);
        playerOptionsBuilder.setViewType(playBackMode);
        playerOptionsBuilder.setPlayerMode(bitRate);
        playerOptionsBuilder.setDecodeMode(screenWitdh);
        playerOptionsBuilder.setBackupDir(DirectoryManager.getLogDir(context));
        playerOptionsBuilder.setRecordMode(screenHeight);
        playerOptionsBuilder.setPlayerName(playerName);
        playerOptionsBuilder.setAsyncDNSResolver(asyncDNS);
        PlayerOptions options = playerOptionsBuilder.build();
        player = new ControlCore(context, options);
    }


    @Override
    public void stop() {
        player.stop();
    }

    @Override
    public void setLooping(boolean isLooping) {
        player.setLooping(isLooping);
    }

    @Override
    public void startRecord(AccurateRecorderOptions options) {
        player.startRecord(options);
    }

    @Override
    public void setDataSource(String url) {
        player.setDataSource(url);
    }

    @Override
    public void setMute(boolean mute) {
        player.setMute(mute);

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
    public int getBufferedPosition() {
        return player.getBufferedPosition();
    }

    @Override
    public int getPlayState() {
        return player.getPlayState();
    }

    @Override
    public View getPlayerView() {
        return player.getPlayerView();
    }

    @Override
    public void setCoverUrl(String coverUrl) {
        player.setCoverUrl(coverUrl);
    }

    @Override
    public boolean isPlaying() {
        return player.isPlaying();
    }

    @Override
    public void prepare() {
        player.prepare();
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
    public void start() {
        player.start();
    }

    @Override
    public void seekTo(int currentPos) {
        player.seekTo(currentPos);
    }


    @Override
    public void setVideoSize(int videowidth, int videoHeight) {
        if (player != null) {
            player.setVideoSize(videowidth, videoHeight);
        }
    }

    @Override
    public void setVideoArea(int left, int top, boolean simpleSize) {
        if (player != null) {
            player.setVideoArea(left, top, simpleSize);
        }
    }

    @Override
    public void setVolume(int volume) {
        if (player != null) {
            player.setVolume(volume);
        }
    }

    @Override
    public void setAutoPlay(boolean autoPlay) {
        player.setAutoPlay(autoPlay);
    }

    @Override
    public void setPlayerListener(PlayerListener listener) {
        player.setPlayerListener(listener);
    }

    @Override
    public void setLeftVolume(float volume) {
        player.setLeftVolume(volume);
    }

    @Override
    public void setRightVolume(float volume) {
        player.setRightVolume(volume);
    }

    @Override
    public void enterFullScreen() {
        player.enterFullScreen();
    }

    @Override
    public void exitFullScreen() {
        player.exitFullScreen();
    }

    @Override
    public void setPlayMode(int playMode) {
        player.setPlayMode(playMode);
    }

    @Override
    public void setSpeed(float speed) {
        player.setSpeed(speed);
    }
}
