package com.mivaro.oneplayer.commonutils;

import android.app.Activity;
import android.content.Context;
import android.media.AudioManager;
import android.provider.Settings;
import android.view.Window;
import android.view.WindowManager;

public class PlayerUtil {

    public static void adjustBrightness(Activity activity, float progress) {
        Window mWindow = activity.getWindow();
        WindowManager.LayoutParams lp = mWindow.getAttributes();
        float brightness;
        try {
            brightness = (float) Settings.System.getInt(activity.getContentResolver(),
                    Settings.System.SCREEN_BRIGHTNESS) / 255.0F;
        } catch (Exception e) {
            brightness = 0.5F;
        }
        brightness += progress / 100.0F;
        if (brightness > 1.0F) {
            brightness = 1.0F;
        } else if (brightness < 0.01F) {
            brightness = 0.01F;
        }

        lp.screenBrightness = brightness;
        mWindow.setAttributes(lp);
    }


    public static void adjustVolume(Context context, float volume) {
        AudioManager audioManager = (AudioManager) context
                .getSystemService(Context.AUDIO_SERVICE);
        int sysVolume = 0;
        if (audioManager != null) {
            sysVolume = audioManager
                    .getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        }
        int newVolume = (int) volume * sysVolume / 100;
        if (newVolume > sysVolume) {
            newVolume = sysVolume;
        } else if (newVolume < 0) {
            newVolume = 0;
        }
        if (audioManager != null) {
            audioManager.setStreamVolume(AudioManager.STREAM_MUSIC,
                    newVolume, 0);
        }
    }


}
