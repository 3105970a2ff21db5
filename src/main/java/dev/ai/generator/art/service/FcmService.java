package dev.ai.generator.art.service;

import T5.AppPreferences;

import Z5.DownloadImageTask;
import Z5.FcmCompanion;
import Z5.MessagingServiceBase;
import Z5.TokenSyncTask;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.AudioAttributes;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;

import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;
import androidx.core.graphics.drawable.IconCompat;

import com.google.firebase.messaging.NotificationParams;
import com.google.firebase.messaging.RemoteMessage;

import dev.ai.generator.art.R;
import dev.ai.generator.art.ui.main.MainActivity;

import java.util.Map;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.internal.Ref;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;

import o7.AppLogger;
import o7.Logger;

public final class FcmService extends MessagingServiceBase {
    public static final FcmCompanion Companion = new FcmCompanion();

    public AppPreferences preferences;

    public CoroutineScope coroutineScope;

    /**
     * Processes incoming FCM messages by extracting and displaying notification data,
     * unless notifications are turned off in the preferences.
     *
     * @param remoteMessage The message received from the server.
     */
    @Override
    public final void onMessageReceived(RemoteMessage remoteMessage) {
        Logger logger = AppLogger.logger;
        logger.log("remoteMessage " + remoteMessage.getData());
        // Notifications stay on unless NOTIFICATION_STATUS is stored as false. The payload is
        // logged before this check, so it is logged even when nothing is shown.
        if (!preferences.sharedPreferences.getBoolean("NOTIFICATION_STATUS", true)) {
            return;
        }
        Map data = remoteMessage.getData();
        // A non-empty data map takes precedence. Its title, body and image are shown as sent, and
        // the notification payload is not read at all. Missing keys pass null through.
        if (!data.isEmpty()) {
            logger.log(remoteMessage.getData().toString());
            String title = remoteMessage.getData().getOrDefault("title", null);
            String body = remoteMessage.getData().getOrDefault("body", null);

            String image = remoteMessage.getData().getOrDefault("image", null);

            String link = remoteMessage.getData().getOrDefault("link", null);
            logger.log("Title noti 1 " + title + " Body noti " + body);
            showNotification(title, body, image);
            return;
        }
        // The notification wrapper is built from the raw bundle only when it is not yet cached, and
        // only if the bundle carries a notification part.
        if (remoteMessage.notification == null) {
            Bundle bundle = remoteMessage.bundle;
            if (NotificationParams.isNotification(bundle)) {
                remoteMessage.notification = new RemoteMessage.Notification(new NotificationParams(bundle));
            }
        }
        RemoteMessage.Notification messageNotification = remoteMessage.notification;
        if (messageNotification == null) {
            Bundle bundle2 = remoteMessage.bundle;
            if (NotificationParams.isNotification(bundle2)) {
                remoteMessage.notification = new RemoteMessage.Notification(new NotificationParams(bundle2));
            }
        }
        logger.log(String.valueOf(remoteMessage.notification));
        String title;
        // Without a payload title, a string resource is used. A missing body becomes an empty
        // string, never null.
        if (messageNotification == null || (title = messageNotification.title) == null) {
            title = getString(R.string.app_name);
        }
        String body;
        if (messageNotification == null || (body = messageNotification.body) == null) {
            body = "";
        }
        String image = remoteMessage.getData().getOrDefault("image", null);
        String link = remoteMessage.getData().getOrDefault("link", null);
        logger.log("Title noti " + title + " Body noti " + body);
        showNotification(title, body, image);
    }

    /**
     * Handles the generation of a new FCM token, saves it, and starts a sync task
     * when the user is logged in.
     *
     * @param newToken The newly generated FCM token.
     */
    @Override
    public final void onNewToken(String newToken) {
        AppLogger.logger.log("token generated");
        SharedPreferences.Editor edit = preferences.sharedPreferences.edit();
        edit.putString("FCM_TOKEN", newToken);
        edit.apply();
        // The token is stored whether or not the user is logged in. The sync starts only when
        // IS_LOGGED_IN is true, and that key defaults to false.
        if (preferences.sharedPreferences.getBoolean("IS_LOGGED_IN", false)) {
            BuildersKt.launch(coroutineScope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new TokenSyncTask(2, null));
        }
    }

    /**
     * Creates and displays a push notification with the given title, message, and optional image.
     *
     * @param title    The title of the notification.
     * @param message  The message body of the notification.
     * @param imageUrl The URL of the image to include in the notification.
     */
    public final void showNotification(String title, String message, String imageUrl) {
        // Request code 0 with FLAG_UPDATE_CURRENT makes every notification share one PendingIntent
        // that opens MainActivity.
        Intent intent = new Intent(this, MainActivity.class);
        PendingIntent activity = PendingIntent.getActivity(this, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);

        Ref.ObjectRef ref = new Ref.ObjectRef();
        // A null or empty URL skips the download. The download ends before the read below, and the
        // picture style is added only when ref.element is non-null there.
        if (imageUrl != null && imageUrl.length() > 0) {
            try {
                BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, new DownloadImageTask(this, imageUrl, ref, null));
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        // This channel id must match the one registered in onCreate.
        NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(this, "ai.landscape.images.generator.notification");

        notificationBuilder.mContentTitle = NotificationCompat.Builder.limitCharSequenceLength(title);
        notificationBuilder.mContentText = NotificationCompat.Builder.limitCharSequenceLength(message);

        Object obj = ref.element;
        if (obj != null) {
            NotificationCompat.BigPictureStyle pictureStyle = new NotificationCompat.BigPictureStyle();
            Bitmap bitmap = (Bitmap) obj;

            IconCompat iconCompat = new IconCompat(1);
            iconCompat.mObj1 = bitmap;
            pictureStyle.mPictureIcon = iconCompat;

            notificationBuilder.setStyle(pictureStyle);
        }
        Bitmap decodeResource = BitmapFactory.decodeResource(getResources(), R.mipmap.ic_launcher);

        notificationBuilder.setAutoCancel(true);
        notificationBuilder.mNotification.icon = R.mipmap.ic_notification;

        notificationBuilder.setLargeIcon(decodeResource);
        notificationBuilder.mPriority = 0;
        // All notifications from this service share this group key.
        notificationBuilder.mGroupKey = "ai.landscape.images.generator.group";

        notificationBuilder.mContentIntent = activity;

        Notification notification = notificationBuilder.build();
        new NotificationManagerCompat(this).notify(0, notification);
    }

    @Override
    public final void onCreate() {
        super.onCreate();
        Uri defaultUri = Settings.System.DEFAULT_NOTIFICATION_URI;
        AudioAttributes build = Notification.AUDIO_ATTRIBUTES_DEFAULT;
        NotificationManagerCompat notificationManager = new NotificationManagerCompat(this);
        // The channel is registered every time the service is created. It uses the same id as
        // showNotification.
        NotificationChannel c = new NotificationChannel("ai.landscape.images.generator.notification", "AI Landscape Image Generator", NotificationManager.IMPORTANCE_DEFAULT);
        c.setDescription("Channel for all notifications");
        c.setGroup(null);
        c.setShowBadge(true);
        c.setSound(defaultUri, build);
        c.enableLights(false);
        c.setLightColor(0);
        c.setVibrationPattern(null);
        c.enableVibration(false);
        notificationManager.mNotificationManager.createNotificationChannel(c);
    }

}
