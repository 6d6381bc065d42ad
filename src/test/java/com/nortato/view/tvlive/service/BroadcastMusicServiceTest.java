package com.nortato.view.tvlive.service;

import static com.drabetro.ctmediacloud.CmsTestServer.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;

import com.drabetro.cloud.entities.TvBroadcastItemEntity;
import com.nortato.utils.VideoPlayer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class BroadcastMusicServiceTest {

    private static TvBroadcastItemEntity radio(int id, String name) {
        TvBroadcastItemEntity item = new TvBroadcastItemEntity();
        item.setId(id);
        item.setName(name);
        TvBroadcastItemEntity.VideoQuality quality = new TvBroadcastItemEntity.VideoQuality();
        quality.setUrl("http://127.0.0.1/radio/" + id + ".m3u8");
        item.setVideo(Collections.singletonList(quality));
        return item;
    }

    @Test
    public void playsNextPreviousAndPauses() throws Exception {
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(3600000, 0));
        ArrayList<TvBroadcastItemEntity> radios = new ArrayList<>();
        radios.add(radio(2, "新闻广播"));
        radios.add(radio(3, "音乐广播"));
        Intent start = new Intent(RuntimeEnvironment.getApplication(), BroadcastMusicService.class)
                .putExtra("music_data", radios).putExtra("init_position", 0);
        BroadcastMusicService service = Robolectric.buildService(BroadcastMusicService.class, start).create().startCommand(0, 1).get();
        LocalBroadcastManager broadcasts = LocalBroadcastManager.getInstance(service);
        Field field = BroadcastMusicService.class.getDeclaredField("player");
        field.setAccessible(true);

        broadcasts.sendBroadcast(new Intent("ACTION_OPT_MUSIC_PLAY"));
        await(() -> field.get(service) != null && ((VideoPlayer) field.get(service)).isPlaying());
        assertTrue(((VideoPlayer) field.get(service)).isPlaying());
        assertEquals("正在播放：新闻广播", playing(service));

        broadcasts.sendBroadcast(new Intent("ACTION_OPT_MUSIC_NEXT"));
        await(() -> DataSource.toDataSource("http://127.0.0.1/radio/3.m3u8").equals(source(field.get(service))) && ((VideoPlayer) field.get(service)).isPlaying());
        assertEquals(DataSource.toDataSource("http://127.0.0.1/radio/3.m3u8"), source(field.get(service)));
        assertTrue(((VideoPlayer) field.get(service)).isPlaying());
        assertEquals("正在播放：音乐广播", playing(service));

        broadcasts.sendBroadcast(new Intent("ACTION_OPT_MUSIC_PAUSE"));
        await(() -> true);
        assertFalse(((VideoPlayer) field.get(service)).isPlaying());

        broadcasts.sendBroadcast(new Intent("ACTION_OPT_MUSIC_LAST"));
        await(() -> DataSource.toDataSource("http://127.0.0.1/radio/2.m3u8").equals(source(field.get(service))) && ((VideoPlayer) field.get(service)).isPlaying());
        assertEquals(DataSource.toDataSource("http://127.0.0.1/radio/2.m3u8"), source(field.get(service)));
        assertTrue(((VideoPlayer) field.get(service)).isPlaying());
        assertEquals("正在播放：新闻广播", playing(service));
    }

    @Test
    public void aServiceStartedWithoutAListStopsCleanly() {
        Intent start = new Intent(RuntimeEnvironment.getApplication(), BroadcastMusicService.class);
        Robolectric.buildService(BroadcastMusicService.class, start).create().startCommand(0, 1).destroy();
    }

    private static String playing(BroadcastMusicService service) {
        Notification notification = shadowOf(service).getLastForegroundNotification();
        return String.valueOf(notification.extras.getCharSequence(Notification.EXTRA_TEXT));
    }

    private static DataSource source(Object player) {
        return player == null ? null : shadowOf(((VideoPlayer) player).getPlayer()).getDataSource();
    }
}
