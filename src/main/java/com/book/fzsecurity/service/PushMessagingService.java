/*
 * Handles each incoming push. When the notifications preference is on, it takes title, message and
 * url from the data map and stores them as an unread row. It then broadcasts "new_notification" so
 * a listening screen can recount, and posts a system notification whose tap opens the details
 * screen in a fresh task. The stored row id serves as both the PendingIntent request code and the
 * notification id. With the preference off, the push is dropped before anything is stored or
 * posted.
 */
package com.book.fzsecurity.service;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Intent;
import android.os.Build;

import androidx.core.app.NotificationCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import app.database.NotificationRepository;
import app.prefs.AppPreferences;

import com.book.fzsecurity.R;
import com.book.fzsecurity.activity.NotificationDetailsActivity;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import java.util.Map;

/**
 * Receives pushes with the data title, message and url: stores each as an unread notification,
 * tells the home screen's badge and posts a system notification that opens its details.
 */
public class PushMessagingService extends FirebaseMessagingService {

    private static final String CHANNEL_ID = "notifications";

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        if (!AppPreferences.getInstance(getApplicationContext()).isNotificationEnabled()) {
            return;
        }
        Map<String, String> data = remoteMessage.getData();
        // Any of these keys may be absent, and then the value is null and is stored and shown as
        // null.
        String title = data.get("title");
        String message = data.get("message");
        String url = data.get("url");

        // The row is stored before the broadcast, so a receiver that counts unread rows already
        // sees it.
        int id = new NotificationRepository(getApplicationContext()).insert(title, message, url);
        LocalBroadcastManager.getInstance(this).sendBroadcast(new Intent("new_notification"));

        Intent intent = new Intent(this, NotificationDetailsActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("message", message);
        intent.putExtra("url", url);
        intent.putExtra("from_push", true);
        // The details screen starts as the only activity of a new task. The "from_push" extra lets
        // it start a fresh home screen on back.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        // PendingIntents with equal intents and the same request code are one and the same,
        // whatever their extras. Using the row id as the request code gives each stored push its
        // own intent. Android 12 and later require a mutability flag, hence FLAG_IMMUTABLE.
        PendingIntent pendingIntent = PendingIntent.getActivity(this, id, intent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);

        NotificationManager manager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        // Channels exist only from Android 8.0. Creating a channel that already exists leaves it
        // as it is, so calling this on each push is harmless.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID,
                    getString(R.string.notifications), NotificationManager.IMPORTANCE_DEFAULT));
        }
        // Posting under the row id keeps earlier notifications on screen instead of replacing
        // them. setAutoCancel removes the notification once it is tapped.
        manager.notify(id, new NotificationCompat.Builder(this, CHANNEL_ID)
                .setSmallIcon(R.drawable.ic_notification)
                .setContentTitle(title)
                .setContentText(message)
                .setAutoCancel(true)
                .setContentIntent(pendingIntent)
                .build());
    }
}
