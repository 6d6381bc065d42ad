package com.nortato.view.liveshopping.live.playback;

import android.app.Activity;
import android.os.Bundle;

import com.tencent.rtmp.TXLivePlayer;
import com.tencent.rtmp.ui.TXCloudVideoView;

/** Plays a room's recording (extra play_url) full screen. */
public class TCPlaybackActivity extends Activity {
    private final TXLivePlayer player = new TXLivePlayer();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TXCloudVideoView view = new TXCloudVideoView(this, null);
        setContentView(view);
        player.setPlayerView(view);
        player.startPlay(getIntent().getStringExtra("play_url"), 0);
    }

    @Override
    protected void onDestroy() {
        player.stopPlay(true);
        super.onDestroy();
    }
}
