/*
 * Posts simple auto-cancelling notifications on a single app channel, creating that channel at
 * construction on Android O and later, where a notification needs a channel to appear. Each notice
 * takes the next id from a counter shared by all instances, so new notices sit beside earlier ones
 * instead of replacing them.
 */
package cn.selsafen.celldataking.utils;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Build;
import android.support.v4.app.NotificationCompat;

import cn.selsafen.celldataking.R;

/**
 * Posts the app's notices (VPN disconnected, traffic running out) on its own channel.
 */
public class NotificationUtils extends ContextWrapper {
    private static final String CHANNEL_ID = "celldataking";
    /**
     * Static and in memory only, so it restarts at 1 with the process and later notices may then
     * replace older ones still shown.
     */
    private static int notificationId = 1;
    private NotificationManager manager;

    public NotificationUtils(Context base) {
        super(base);
        manager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Creating a channel whose id already exists only updates its name, keeping the user's
            // settings for it.
            manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID, getString(R.string.app_name), NotificationManager.IMPORTANCE_DEFAULT));
        }
    }

    public void sendNotification(String title, String content) {
        NotificationCompat.Builder builder = new NotificationCompat.Builder(getApplicationContext(), CHANNEL_ID)
                .setContentTitle(title)
                .setContentText(content)
                .setSmallIcon(R.mipmap.ic_launcher)
                .setAutoCancel(true);
        // Post-increment: this notice uses the current id and the next one gets id plus one.
        manager.notify(notificationId++, builder.build());
    }
}
