/*
 * Builds notifications whose body is a custom RemoteViews layout with an image and a message, on
 * the "channelID" channel. The constructor creates that channel on Android O and later, then
 * stores the message, title and image id. getChannelNotification fills the layout and returns a
 * builder without posting it; the caller posts it, for example through getManager().
 */
package com.dalvevio.babytracker2;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.os.Build;
import android.widget.RemoteViews;

import androidx.core.app.NotificationCompat;

public class NotificationHelper10 extends ContextWrapper {
    public static final String channelID = "channelID";
    public static final String channelName = "Channel Name";
    private NotificationManager mManager;

    private String msg;
    private String title;
    private int img;

    /**
     * Field initializers run after super(base), so getPackageName already has the wrapped context
     * here.
     */
    RemoteViews notificationLayout = new RemoteViews(getPackageName(), R.layout.custom_notification10);





    public NotificationHelper10(Context base, String msg, String title, int img) {
        super(base);


        // createChannel uses none of the fields, so creating the channel before they are assigned
        // is fine.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            createChannel();
        }

        this.img = img;
        this.msg = msg;
        this.title = title;


    }

    private void createChannel() {
        NotificationChannel notificationChannel = new NotificationChannel(channelID, channelName, NotificationManager.IMPORTANCE_HIGH);



        getManager().createNotificationChannel(notificationChannel);
    }

    /**
     * The manager is looked up once and cached for later calls.
     */
    public NotificationManager getManager() {
        if (mManager == null) {
            mManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        }
        return mManager;
    }

    public NotificationCompat.Builder getChannelNotification() {

        Intent intent = new Intent(this, MainActivity.class);

        PendingIntent pendingIntent = PendingIntent.getActivity(this, 0, intent, 0);

        // img is a drawable resource id, and msg fills both the custom layout and the standard
        // content text.
        notificationLayout.setImageViewResource(R.id.notificationimg, img);
        notificationLayout.setTextViewText(R.id.textnotification, msg);
        // Apply the layouts to the notification


        return new NotificationCompat.Builder(getApplicationContext(), channelID)
                .setStyle(new NotificationCompat.DecoratedCustomViewStyle())
                .setCustomContentView(notificationLayout)
                .setContentTitle(title)
                .setAutoCancel(true)
                .setContentText(msg)
                .setGroup("Baby Tracker")
                .setSmallIcon(R.drawable.strolbaby)
                .setContentIntent(pendingIntent);



    }


}
