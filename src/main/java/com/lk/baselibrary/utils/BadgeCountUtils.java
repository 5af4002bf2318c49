package com.lk.baselibrary.utils;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

/**
 * Puts the unread count on the app icon.
 */
public class BadgeCountUtils {

    /**
     * Launchers that follow the common badge broadcast (Samsung, LG, Sony, ...) show count.
     */
    public static void setBadgeCount(Context context, int count) {
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        Intent intent = new Intent("android.intent.action.BADGE_COUNT_UPDATE");
        intent.putExtra("badge_count", count);
        intent.putExtra("badge_count_package_name", context.getPackageName());
        intent.putExtra("badge_count_class_name", launch != null ? launch.getComponent().getClassName() : null);
        context.sendBroadcast(intent);
    }

    /**
     * MIUI shows the number carried by the app's notification as the badge, so the chat notification
     * (id 1001, opening the chat of groupId) is posted again with count on it,
     * without sounding a second time.
     */
    public static void setBadgeCount(Context context, int count, String content, String groupId) {
        Intent intent = new Intent();
        intent.putExtra("groupId", groupId);
        intent.setComponent(new ComponentName(context.getPackageName(), "com.lk.chatlibrary.activities.chat.ChatActivity"));
        Notification notification = NotificationUtil.build(context, 1001, content, intent);
        notification.number = count;
        notification.flags |= Notification.FLAG_ONLY_ALERT_ONCE;
        ((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE)).notify(1001, notification);
    }
}
