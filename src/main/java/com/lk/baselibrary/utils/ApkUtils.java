/*
 * Reads facts about the installed app itself from the PackageManager: its version name, the
 * CHANNEL meta-data and the debuggable flag. It also wakes a dark screen for a moment. Each method
 * is a stand-alone static call on the Context it is given, and no state is kept between calls.
 */
package com.lk.baselibrary.utils;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.PowerManager;

public class ApkUtils {

    public static class AppInfo {
        private final String pkName;
        private final String versionName;

        AppInfo(String pkName, String versionName) {
            this.pkName = pkName;
            this.versionName = versionName;
        }

        public String getPkName() {
            return pkName;
        }

        public String getVersionName() {
            return versionName;
        }
    }

    public static AppInfo getAppInfo(Context context) {
        // Stays "" when the package lookup throws. The result then still carries the package name,
        // taken from the context, together with this empty version.
        String versionName = "";
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            versionName = info.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            LogUtil.e("ApkUtils", e.getMessage());
        }
        return new AppInfo(context.getPackageName(), versionName);
    }

    /** The distribution channel named by the manifest's CHANNEL meta-data, else "official". */
    public static String getChannel(Context context) {
        try {
            ApplicationInfo info = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            // Bundle.getString returns null when CHANNEL is not a string, for example a number in
            // the manifest. That case also falls back to "official".
            if (info.metaData != null && info.metaData.getString("CHANNEL") != null) {
                return info.metaData.getString("CHANNEL");
            }
        } catch (PackageManager.NameNotFoundException e) {
            LogUtil.e("ApkUtils", e.getMessage());
        }
        return "official";
    }

    public static boolean isApkInDebug(Context context) {
        // Reads the android:debuggable bit of the installed app. It reflects how the installed APK
        // was built, not a compile-time constant.
        return (context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    }

    /** Turns the screen on for a moment, as an incoming call does. */
    @SuppressWarnings("deprecation")
    public static void wakeUpAndUnlock(Context context) {
        PowerManager pm = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
        // Acts only while the screen is off. If the screen is already on, nothing is acquired.
        if (!pm.isInteractive()) {
            PowerManager.WakeLock wakeLock = pm.newWakeLock(
                    PowerManager.ACQUIRE_CAUSES_WAKEUP | PowerManager.SCREEN_BRIGHT_WAKE_LOCK, "app:wakeup");
            // ACQUIRE_CAUSES_WAKEUP turns the screen on at acquire. Releasing straight away leaves
            // the screen to go dark on its normal timeout. The 10000 ms limit releases the lock by
            // itself if the release is never reached.
            wakeLock.acquire(10000);
            wakeLock.release();
        }
    }
}
