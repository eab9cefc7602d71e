/*
 * Posts a notification showing only the app name, on the channel id it shares with
 * NotificationHelper, and creates that channel first on Android O and later.
 */
package com.dalvevio.babytracker2;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import androidx.core.app.NotificationCompat;

/**
 * openActivity posts notification NOTIFICTION_ID_OPEN_ACTIVITY, whose tap opens MainActivity.
 */
public class NotifictinGenerator {
    private static final int NOTIFICTION_ID_OPEN_ACTIVITY = 9;

    public static void openActivity(Context context) {
        Intent intent = new Intent(context, MainActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // FLAG_UPDATE_CURRENT reuses a matching PendingIntent and refreshes its extras instead of
        // making a new one.
        PendingIntent pending = PendingIntent.getActivity(context, NOTIFICTION_ID_OPEN_ACTIVITY, intent,
                PendingIntent.FLAG_UPDATE_CURRENT);

        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, NotificationHelper.NOTIFICATION_CHANNEL_ID);
        builder.setSmallIcon(R.drawable.stroller)
                .setContentTitle(context.getString(R.string.app_name))
                .setAutoCancel(true)
                .setContentIntent(pending);
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

        // Creating a channel that already exists with this id is allowed; the system keeps the
        // user's settings for it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            manager.createNotificationChannel(new NotificationChannel(
                    NotificationHelper.NOTIFICATION_CHANNEL_ID, "NOTIFICATION_CHANNEL_NAME", NotificationManager.IMPORTANCE_HIGH));
        }
        // Posting again with the same id replaces the earlier notification instead of adding a
        // second one.
        manager.notify(NOTIFICTION_ID_OPEN_ACTIVITY, builder.build());
    }
}
