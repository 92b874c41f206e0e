/*
 * Turns incoming Firebase data messages into high-priority notifications that open HomeActivity.
 * onMessageReceived reads the title and the mymsg entry from the data map and hands them to
 * showNotification. Both methods share the notificationId and channelId fields. onMessageReceived
 * overwrites those fields for every message before showNotification reads them. A message with an
 * empty data map shows nothing, and any exception is logged and swallowed.
 */
package com.selnotro.selnotro.services;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.AudioAttributes;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;

import com.selnotro.selnotro.activities.HomeActivity;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.selnotro.selnotro.R;

import java.util.Date;

import androidx.core.app.NotificationCompat;
import com.google.firebase.messaging.RemoteMessage;

public class MyFirebaseMessagingService extends FirebaseMessagingService {

    /**
     * These initial values never reach a notification, since each message replaces both fields
     * first.
     */
    int notificationId = 0;
    String channelId = "violet_n_chanel";

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        try {
            Log.d("chk_fcm", "From: " + remoteMessage.getFrom());
            Log.d("chk_fcm", "Message data payload: " + remoteMessage.getData());
            // Narrowing the millisecond time to int keeps only its low 32 bits, so the id may be
            // negative; for example, 4294967297L becomes 1.
            notificationId = (int) new Date().getTime();
            // A new channel id per message means Android O and later registers a separate channel
            // for each notification.
            channelId = "chanel_" + notificationId;
            if (remoteMessage.getData().size() > 0) {
                Log.d("chk_fcm", "Message data payload: " + remoteMessage.getData());
                String type = remoteMessage.getData().get("type");
                String title = remoteMessage.getData().get("title");
                // A missing key gives null, which is passed on as the title or the text.
                String msg = remoteMessage.getData().get("mymsg");
                showNotification(title, msg);
            }
        } catch (Exception e) {
            e.printStackTrace();
            Log.e("chk", "onMessageReceived remote message: " + e.getMessage());
        }
    }

    private void showNotification(String title, String message) {

        NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

        Uri alarmSound = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);


        Intent intent = new Intent(this, HomeActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("ref", "notification");
        intent.putExtras(bundle);
        // CLEAR_TOP brings an existing HomeActivity forward and removes the activities above it.
        // NEW_TASK is needed to start an activity from a non-activity context such as this
        // service.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        // Each notification gets its own request code. FLAG_ONE_SHOT lets this intent fire only
        // once.
        PendingIntent pendingIntent = PendingIntent.getActivity(this, notificationId /* Request code */, intent,
                PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_IMMUTABLE);
        Bitmap largeIcon = BitmapFactory.decodeResource(getResources(),
                R.mipmap.ic_launcher);

        NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(this, channelId)
                .setCategory(NotificationCompat.CATEGORY_MESSAGE)
                .setLargeIcon(largeIcon)
                .setContentTitle(title)
                .setContentText(message)
                .setAutoCancel(true)
                .setVisibility(Notification.VISIBILITY_PUBLIC)
                .setPriority(NotificationCompat.PRIORITY_HIGH)
                .setContentIntent(pendingIntent);

        // Channels exist only from Android O, so the sound is set on the channel there and on the
        // builder on older versions.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {

            notificationBuilder.setSmallIcon(R.mipmap.ic_notification);
            NotificationChannel notificationChannel = new NotificationChannel(channelId, "Selnotro Notification", NotificationManager.IMPORTANCE_HIGH);

            notificationChannel.setShowBadge(true);
            notificationChannel.setSound(alarmSound, new AudioAttributes.Builder()
                    .setUsage(AudioAttributes.USAGE_NOTIFICATION)
                    .build());

            if (notificationManager != null) {
                notificationManager.createNotificationChannel(notificationChannel);
            }

        } else {
            notificationBuilder.setSmallIcon(R.mipmap.ic_launcher);

            notificationBuilder.setSound(alarmSound);
        }


        // Uses the same id as the pending intent's request code, so messages arriving in different
        // milliseconds post separate notifications instead of replacing earlier ones.
        if (notificationManager != null)
            notificationManager.notify(notificationId /* ID of notification */, notificationBuilder.build());
    }
}
