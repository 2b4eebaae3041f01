/*
 * Turns each FCM message into one posted notification. Title, body, image URL and id come from the
 * data payload, and a notification payload then overrides title and body. A tap opens HomeActivity
 * through a PendingIntent. The high-importance channel is created before posting. When an image
 * URL is present, the picture is downloaded and shown in big-picture style.
 */
package com.queue.user.services;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.media.RingtoneManager;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;

import androidx.core.app.NotificationCompat;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.queue.user.R;
import com.queue.user.activityes.HomeActivity;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.Map;

public class MyFirebaseMessagingService extends FirebaseMessagingService {


    public String title, body, notificationIdText = "0", imageUrl;
    public NotificationManager notificationManager;
    public NotificationCompat.Builder notificationBuilder;
    /**
     * Not reset between messages, so a message without a usable notification_id reuses the
     * previous id and replaces that notification.
     */
    public int notificationId = 0;

    @Override
    public void onMessageReceived(RemoteMessage message) {
        Log.d("FirebaseMessaging", "Message received: " + message);
        notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        // Resetting these first keeps text or an image from an earlier message out of this one.
        title = body = imageUrl = null;

        // Check if message has a data payload
        if (message.getData().size() > 0) {
            Log.d("FirebaseMessaging", "Data Payload: " + message.getData());
            Map<String, String> data = message.getData();
            // The assignment inside the condition stores the raw id text. It is parsed only when
            // it is non-empty.
            if (data.containsKey("notification_id") && !TextUtils.isEmpty(notificationIdText = data.getOrDefault("notification_id", null))) {
                notificationId = Integer.parseInt(notificationIdText);
            }
            title = data.getOrDefault("title", null);
            body = data.getOrDefault("body", null);
            imageUrl = data.getOrDefault("image_url",null);

        }

        // Check if message contains a notification payload
        if (message.getNotification() != null) {
            Log.d("FirebaseMessaging", "Notification Payload: " + message.getNotification().getBody());
            title = message.getNotification().getTitle();
            body = message.getNotification().getBody();
        }

        Intent intent = new Intent(this, HomeActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // Request code 0 and FLAG_UPDATE_CURRENT reuse the same PendingIntent each time.
        // FLAG_IMMUTABLE is required from Android 12 on.
        PendingIntent pendingIntent = PendingIntent.getActivity(this, 0 /* Request code */, intent, PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);

        CharSequence csName = "Notification Channel";

        NotificationChannel notificationChannel = new NotificationChannel("bundle_channel_id", csName, NotificationManager.IMPORTANCE_HIGH);
        notificationChannel.enableLights(true);
        notificationChannel.setLightColor(Color.RED);
        notificationChannel.setLockscreenVisibility(Notification.VISIBILITY_PUBLIC);

        // Creating a channel that already exists only updates its name and description and keeps
        // the user's settings, so doing this per message is harmless.
        notificationManager.createNotificationChannel(notificationChannel);

        Uri defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        notificationBuilder = new NotificationCompat.Builder(this, "bundle_channel_id")
                .setContentTitle(title)
                .setContentText(body)
                .setSmallIcon(R.drawable.default_notification_icon).setAutoCancel(true)
                .setSound(defaultSoundUri)
                .setContentIntent(pendingIntent)
                .setPriority(Notification.PRIORITY_HIGH);
        // Attach the big picture when an image URL was sent
        if (!TextUtils.isEmpty(imageUrl)) {
            // The download runs on the thread handling the message. On IOException the picture is
            // skipped and the plain notification is still posted.
            try {
                URL url = new URL(imageUrl);
                InputStream inputStream = url.openStream();
                Bitmap bitmap = BitmapFactory.decodeStream(inputStream);
                inputStream.close();
                NotificationCompat.BigPictureStyle s = new NotificationCompat.BigPictureStyle();
                s.setBigContentTitle(getString(R.string.notification_title));
                s.setSummaryText(body);
                s.bigPicture(bitmap);
                notificationBuilder.setStyle(s);
            } catch (IOException e) {
                Log.e("FirebaseMessaging", "Error loading image: ", e);
            }
        }

        // Posting with an id already shown replaces that notification instead of adding a new one.
        notificationManager.notify(notificationId, notificationBuilder.build());

    }

    @Override
    public void onNewToken(String token) {
        Log.d("FirebaseMessaging", "New Token: " + token);
    }
}
