/*
 * Posts notifications: simpleNotify fetches the system NotificationManager and posts, under the
 * caller's id, the Notification that build assembles. build first registers the channel on Android
 * O and later, then sets the app-name title, the content as text and ticker, the current time,
 * auto-cancel and default sound, vibration and lights. A non-null intent becomes the tap action
 * through a PendingIntent whose request code is the notification id.
 */
package com.lk.baselibrary.utils;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import androidx.core.app.NotificationCompat;

import com.lk.baselibrary.R;

/**
 * Plain notifications titled with the app name, on one channel of high importance. The id names the
 * notification, so a later one with the same id replaces it.
 */
public class NotificationUtil {

    private static final String CHANNEL_ID = "simple_notify";

    /**
     * A tap opens the app as the launcher would.
     */
    public static void simpleNotify(Context context, int id, String content) {
        // getLaunchIntentForPackage returns null when the package has no launcher activity; build
        // then posts the notification with no tap action.
        simpleNotify(context, id, content,
                context.getPackageManager().getLaunchIntentForPackage(context.getPackageName()));
    }

    /**
     * A tap starts intent (an activity).
     */
    public static void simpleNotify(Context context, int id, String content, Intent intent) {
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        manager.notify(id, build(context, id, content, intent));
    }

    static Notification build(Context context, int id, String content, Intent intent) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            // Runs on every call; registering a channel id that already exists does not add a
            // second channel.
            manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID,
                    context.getString(R.string.app_name) + "消息通知", NotificationManager.IMPORTANCE_HIGH));
        }
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, CHANNEL_ID)
                .setSmallIcon(R.mipmap.ic_launcher)
                .setContentTitle(context.getString(R.string.app_name))
                .setContentText(content)
                .setTicker(content)
                .setWhen(System.currentTimeMillis())
                .setAutoCancel(true)
                .setDefaults(NotificationCompat.DEFAULT_ALL);
        if (intent != null) {
            // With FLAG_UPDATE_CURRENT, a later notification under the same id, and so the same
            // request code, replaces the stored intent's extras.
            int flags = PendingIntent.FLAG_UPDATE_CURRENT;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                flags |= PendingIntent.FLAG_IMMUTABLE;
            }
            builder.setContentIntent(PendingIntent.getActivity(context, id, intent, flags));
        }
        return builder.build();
    }
}
