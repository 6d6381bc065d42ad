package com.nortato.view.tvlive.service;

import android.app.AlarmManager;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.support.v4.app.NotificationCompat;

import xunwu.jxtvcn.nortato.R;

/** A reserved program's reminder: an alarm at its start that shows a notification. */
public class ProgramReminderReceiver extends BroadcastReceiver {

    /** Sets (or, with on false, cancels) the reminder of a channel's program starting at startTime (seconds). */
    public static void set(Context context, int tvId, long startTime, String programName, boolean on) {
        Intent intent = new Intent(context, ProgramReminderReceiver.class).putExtra("program_name", programName);
        PendingIntent pending = PendingIntent.getBroadcast(context, (tvId + "_" + startTime).hashCode(), intent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        if (on) {
            alarmManager.set(AlarmManager.RTC_WAKEUP, startTime * 1000L, pending);
        } else {
            alarmManager.cancel(pending);
        }
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (Build.VERSION.SDK_INT >= 26) {
            manager.createNotificationChannel(new NotificationChannel("nortato_reserve", "节目预约", NotificationManager.IMPORTANCE_DEFAULT));
        }
        String text = context.getString(R.string.program_reminder, intent.getStringExtra("program_name"));
        manager.notify(text.hashCode(), new NotificationCompat.Builder(context, "nortato_reserve")
                .setSmallIcon(R.drawable.ic_launcher).setContentTitle(text).setAutoCancel(true).build());
    }
}
