/*
 * Plays a list of broadcast streams in the background as a foreground service, controlled through
 * in-process local broadcasts. onStartCommand loads the list and starting index. MusicReceiver
 * turns the play, pause, next and last actions into resumeOrStart, a pause, or startPlayback on a
 * neighbouring index. startPlayback prepares the item's first video URL on a single-thread
 * executor. The player field is reached from that executor thread, the receiver and the audio
 * focus callback, and the play, pause and focus paths lock the service instance around it. Losing
 * audio focus pauses playback and posts a MUSIC_PAUSED BroadcastGroup on EventBus.
 */
package com.nortato.view.tvlive.service;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.AudioFocusRequest;
import android.media.AudioManager;
import android.os.Build;
import android.os.IBinder;
import android.support.v4.app.NotificationCompat;
import android.support.v4.content.LocalBroadcastManager;

import com.drabetro.cloud.entities.TvBroadcastItemEntity;
import com.drabetro.cloud.gservice.a.BroadcastGroup;
import com.drabetro.cloud.utils.DebugLog;
import com.nortato.utils.StringUtils2;
import com.nortato.utils.VideoPlayer;
import com.nortato.utils.analytics.ClickTracker;
import com.nortato.view.tvlive.BroadcastDetailActivity;
import com.qq.e.R;
import com.drabetro.cloud.entities.TvBroadcastItemEntity.VideoQuality;

import de.greenrobot.event.EventBus;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class BroadcastMusicService extends Service {

    private VideoPlayer player;
    private AudioManager audioManager;
    /**
     * The playlist and the index of the current item in it; both are replaced by onStartCommand.
     */
    private List<TvBroadcastItemEntity> items = new ArrayList<>();
    private int position = 0;
    private MusicReceiver receiver = new MusicReceiver();
    /**
     * The URL last handed to the player. resumeOrStart compares against it to choose between
     * resuming and a full restart, and the "" start sends the first play request through
     * startPlayback.
     */
    private String currentUrl="";
    /**
     * A single thread runs prepare and release tasks one at a time, in the order they were queued
     * and off the calling thread.
     */
    private final ExecutorService playerExecutor = Executors.newSingleThreadExecutor();

    /**
     * Both branches call startForeground with id 1, so each call replaces the same notification.
     * An empty name shows the app name; otherwise the text is a "now playing" prefix and the name.
     * On O and later, a null NotificationManager returns before the foreground call.
     */
    private void showNotification(String name) {
        PendingIntent pendingIntent = null;
        // The tap action opens BroadcastDetailActivity at the current position, and only when a
        // list is loaded; before that the content intent stays null.
        if (null != items && items.size() > 0) {
            Intent intent = new Intent(getBaseContext(), BroadcastDetailActivity.class);
            intent.putExtra("default_content",(Serializable) items);
            intent.putExtra("default_position",position);
            // With request code 0 and FLAG_UPDATE_CURRENT, later calls refresh the extras of the
            // same pending intent instead of creating a new one.
            pendingIntent = PendingIntent.getActivity(getBaseContext(), 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        }

        String CHANNEL_ID = "nortato_broadcast";
        if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.O)
        {
            NotificationChannel channel = new NotificationChannel(CHANNEL_ID,"广播通知", NotificationManager.IMPORTANCE_DEFAULT);
            NotificationManager notificationManager =(NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
            if (notificationManager == null) {
                return;
            }
            notificationManager.createNotificationChannel(channel);
            final Notification notification = new NotificationCompat.Builder(this,CHANNEL_ID)
                    .setAutoCancel(true)
                    .setCategory(Notification.CATEGORY_SERVICE)
                    .setOngoing(true)
                    .setPriority(3)
                    .setSmallIcon(xunwu.jxtvcn.nortato.R.drawable.ic_launcher)
                    .setContentText(StringUtils2.isEmpty(name)? getString(R.string.app_name) : "正在播放：" + name)
                    .setTicker(getString(R.string.app_name))
                    .setContentIntent(pendingIntent)
                    .setDefaults(8).build();
            startForeground(1,notification);
        }else
        {
            final Notification notification = new NotificationCompat.Builder(this,CHANNEL_ID)
                    .setSmallIcon(xunwu.jxtvcn.nortato.R.drawable.ic_launcher)
                    .setContentTitle(StringUtils2.isEmpty(name)? getString(R.string.app_name) : "正在播放：" + name)
                    .setTicker(getString(R.string.app_name))
                    .setContentIntent(pendingIntent)
                    .build();
            startForeground(1,notification);
        }
    }

    /**
     * For example, pressing play again on the item that is already loaded takes the else branch
     * and calls start() on the existing player instead of preparing the URL again.
     */
    private void resumeOrStart(int currentPos){
        if (currentPos >= items.size()){
            return;
        }

        // Assumes each item has at least one video entry, since get(0) is read directly.
        if (!currentUrl.equals(items.get(currentPos).getVideo().get(0).getUrl())){
            startPlayback(currentPos);
        }else {
            DebugLog.errorWithTag("hhw","service 继续播放："+currentPos);
            requestAudioFocus();
            synchronized (this) {
                // This branch creates and prepares a player on the calling thread and sets no
                // listener on it, unlike the executor path in startPlayback.
                if (null == player){
                    currentUrl = items.get(currentPos).getVideo().get(0).getUrl();
                    player = new VideoPlayer();
                    player.setDataSource(currentUrl);
                    player.prepare();
                }else {
                    player.start();
                }
            }

        }

    }

    /**
     * Stores the AudioManager in the field that onDestroy uses to abandon focus. O and later use
     * an AudioFocusRequest; older versions use the listener form with STREAM_MUSIC. The result of
     * the request is not checked.
     */
    private void requestAudioFocus() {
        audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            AudioFocusRequest audioFocusRequest = new AudioFocusRequest.Builder(AudioManager.AUDIOFOCUS_GAIN)
                    .setOnAudioFocusChangeListener(audioFocusListener).build();
            audioManager.requestAudioFocus(audioFocusRequest);
        } else {
            audioManager.requestAudioFocus(audioFocusListener, AudioManager.STREAM_MUSIC,
                    AudioManager.AUDIOFOCUS_GAIN);
        }
    }


    /**
     * Focus, tracking, currentUrl and the notification are all updated on the calling thread; only
     * the reset, setDataSource and prepare steps are queued. The index is checked only against the
     * upper bound.
     */
    public void startPlayback(int currentPos) {
        DebugLog.errorWithTag("hhw","service 开始播放："+currentPos);
        if (currentPos >= items.size()){
            return;
        }
        requestAudioFocus();
        ClickTracker.getInstance().updatePlayState(items.get(currentPos),true);
        currentUrl = items.get(currentPos).getVideo().get(0).getUrl();
        // A final copy is taken so that a later change to currentUrl does not alter the source
        // this queued task prepares.
        final String url = currentUrl;
        showNotification(items.get(currentPos).getName());
        playerExecutor.execute(()->{
            synchronized (this) {
                try {
                    // The player is created once and then reused; reset comes first so that a
                    // player already holding a source can accept the new URL.
                    if (player == null) {
                        player = new VideoPlayer();
                        player.setListener(new NoOpPlayerListener(this));
                    }

                    player.reset();
                    player.setDataSource(url);
                    player.prepare();
                } catch (Exception e) {
                    e.printStackTrace();
                    showNotification("");
                    EventBus.getDefault().post(new BroadcastGroup("MUSIC_PAUSED", null, 0));
                }
            }
        });
    }


    @Override
    public void onCreate() {
        super.onCreate();
        //创建广播接收者，并设定接收广播的条件

        IntentFilter filter = new IntentFilter();
        // Senders must use these exact action strings; registering through LocalBroadcastManager
        // limits delivery to this process.
        filter.addAction("ACTION_OPT_MUSIC_PLAY");
        filter.addAction("ACTION_OPT_MUSIC_PAUSE");
        filter.addAction("ACTION_OPT_MUSIC_NEXT");
        filter.addAction("ACTION_OPT_MUSIC_LAST");
        //注册广播接收者
        LocalBroadcastManager.getInstance(this).registerReceiver(receiver, filter);
        requestAudioFocus();
        // No list has arrived yet at this point, so this first notification has no content intent.
        showNotification("");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Marks the current item as no longer playing; the bounds check covers an empty list.
        if (position < items.size()) {
            ClickTracker.getInstance().updatePlayState(items.get(position),false);
        }
        // Release is queued behind any pending prepare, and shutdown afterwards lets queued tasks
        // finish but accepts no new ones.
        playerExecutor.execute(() -> {
            if (player != null){
                player.release();
            }
        });
        LocalBroadcastManager.getInstance(this).unregisterReceiver(receiver);
        if (audioFocusListener != null && audioManager != null) {
            audioManager.abandonAudioFocus(audioFocusListener);
        }
        playerExecutor.shutdown();
        DebugLog.errorWithTag("hhw", "BroadcastMusicService  onDestroy");
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // The intent can be null when the system restarts the service, and that case keeps the
        // existing list. Loading a list does not start playback; that waits for an
        // ACTION_OPT_MUSIC_PLAY broadcast.
        if (null != intent) {
            List<TvBroadcastItemEntity> musicData = (List<TvBroadcastItemEntity>) intent.getSerializableExtra("music_data");
            if (null != musicData && musicData.size() >= 0) {
                position = intent.getIntExtra("init_position", 0);
                items.clear();
                // The list is copied into the field, so changes to the intent's list later do not
                // reach the service.
                items.addAll(musicData);
            }
        }
        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Binding is not supported; the service is driven only by start intents and local
        // broadcasts.
        return null;
    }

    /**
     * Regaining focus and the can-duck case only log. Permanent and transient loss both pause
     * under the service lock and post MUSIC_PAUSED. Nothing here resumes playback when focus comes
     * back.
     */
    AudioManager.OnAudioFocusChangeListener audioFocusListener = new AudioManager.OnAudioFocusChangeListener() {
        @Override
        public void onAudioFocusChange(int focusChange) {
            //当其他应用申请焦点之后会调用该回调方法
            switch (focusChange) {
                case  AudioManager.AUDIOFOCUS_GAIN:    //重新获得焦点
                    DebugLog.errorWithTag("hhw", "音乐重新获取焦点");
                    break;
                case AudioManager.AUDIOFOCUS_LOSS:      //永久丢失焦点，如被其他播放器抢占
                    DebugLog.errorWithTag("hhw", "失去audio focus很长一段时间");
                    synchronized (BroadcastMusicService.this) {
                        if (player != null) {
                            player.pause();
                        }
                    }
                    EventBus.getDefault().post(new BroadcastGroup("MUSIC_PAUSED", null, 0));
                    break;
                case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK:   //短暂失去焦点，可降低音量继续播放
                    DebugLog.errorWithTag("hhw", "暂时失去audio focus，但是允许持续播放音频(以很小的声音)，不需要完全停止播放。");
                    break;
                case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT: //暂时性失去焦点，如来电，做暂停操作

                    DebugLog.errorWithTag("hhw", "暂时失去audio focus");
                    synchronized (BroadcastMusicService.this) {
                        if (player != null) {
                            player.pause();
                        }
                    }
                    EventBus.getDefault().post(new BroadcastGroup("MUSIC_PAUSED", null, 0));

                    break;
            }
        }
    };

    class MusicReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            switch (action) {
                case "ACTION_OPT_MUSIC_PLAY":
                    resumeOrStart(position);
                    break;
                case "ACTION_OPT_MUSIC_PAUSE":
                    synchronized (BroadcastMusicService.this) {
                        if (null != player){
                            player.pause();
                        }
                    }
                    break;
                case "ACTION_OPT_MUSIC_NEXT":
                    // The current item is marked as not playing before the bounds check. For
                    // example, with 3 items at position 2 the index stays at 2 and nothing is
                    // restarted.
                    ClickTracker.getInstance().updatePlayState(items.get(position),false);
                    if (position+1 < items.size()) {
                        ++position;
                        startPlayback(position);
                    }
                    break;
                case "ACTION_OPT_MUSIC_LAST":
                    ClickTracker.getInstance().updatePlayState(items.get(position),false);
                    // At position 0 the index stays put and nothing is restarted.
                    if (position != 0) {
                        --position;
                        startPlayback(position);
                    }
                    break;
            }
        }
    }
}
