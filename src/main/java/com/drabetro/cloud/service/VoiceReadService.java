package com.drabetro.cloud.service;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

import com.drabetro.cloud.entities.EBAudioVoiceActionEntity;
import com.drabetro.cloud.entities.NewItem;
import com.drabetro.cloud.utils.SpeechHelper;
import com.drabetro.common.StatusEvent;

import de.greenrobot.event.EventBus;

/**
 * Reads an article aloud ("content", of "newItem") through SpeechHelper and tells the screens its
 * state as StatusEvent (1 reading, 2 paused, 3 finished; type 102). An EBAudioVoiceActionEntity
 * with action 102 pauses or resumes the reading.
 */
public class VoiceReadService extends Service {
    public static NewItem currentItem;
    public static boolean isReading;

    private SpeechHelper speechHelper;

    public static void start(Context context, Intent intent) {
        intent.setClass(context, VoiceReadService.class);
        context.startService(intent);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        EventBus.getDefault().register(this, "onVoiceAction", EBAudioVoiceActionEntity.class);
        EventBus.getDefault().register(this, "onStatusChanged", StatusEvent.class);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent != null && intent.getStringExtra("content") != null) {
            if (speechHelper != null) {
                speechHelper.stop();
            }
            speechHelper = new SpeechHelper(this);
            currentItem = (NewItem) intent.getSerializableExtra("newItem");
            speechHelper.splitText(intent.getStringExtra("content"));
            speechHelper.speakNext();
            setReading(true);
        }
        return START_NOT_STICKY;
    }

    private void setReading(boolean reading) {
        isReading = reading;
        EventBus.getDefault().post(new StatusEvent(reading ? 1 : 2, 102));
    }

    public void onVoiceAction(EBAudioVoiceActionEntity action) {
        if (action.action != 102 || speechHelper == null) {
            return;
        }
        if (speechHelper.isPlaying()) {
            speechHelper.pause();
            setReading(false);
        } else if (speechHelper.isSpeaking()) {
            speechHelper.resume();
            setReading(true);
        }
    }

    public void onStatusChanged(StatusEvent event) {
        if (event.state == 3 && event.type == 102) {
            isReading = false;
            currentItem = null;
            stopSelf();
        }
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        if (speechHelper != null) {
            speechHelper.stop();
        }
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
