/*
 * Turns a broadcast into a notification: reads the message, title, id and picture extras, builds
 * it through NotificationHelper10 and posts it under that id.
 */
package com.dalvevio.babytracker2;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import androidx.core.app.NotificationCompat;

public class Broadcastreceiver10 extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        String messagemsg = intent.getStringExtra("MSG");
        String messagetitle = intent.getStringExtra("TITLE");
        // A missing ID falls back to 999, so such broadcasts replace one another's notification; a
        // missing pic gives -1.
        int notificationId = intent.getIntExtra("ID",999);
        int pictureId = intent.getIntExtra("pic",-1);
        NotificationHelper10 notificationHelper10 = new NotificationHelper10(context,messagemsg,messagetitle,pictureId);
        NotificationCompat.Builder builder = notificationHelper10.getChannelNotification();
        notificationHelper10.getManager().notify(notificationId,builder.build());
        System.out.println("r" + notificationId);
    }


}
