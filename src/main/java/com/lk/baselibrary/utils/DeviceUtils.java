package com.lk.baselibrary.utils;

import android.text.TextUtils;

/**
 * Tells the vendor system the phone runs, from the system properties that system sets.
 */
public class DeviceUtils {

    public static boolean isMIUI() {
        return !TextUtils.isEmpty(getProp("ro.miui.ui.version.name"));
    }

    public static boolean isEMUI() {
        return !TextUtils.isEmpty(getProp("ro.build.version.emui"));
    }

    /**
     * android.os.SystemProperties is hidden from the SDK, so it is reached by reflection; "" when
     * that fails.
     */
    private static String getProp(String name) {
        try {
            Class<?> c = Class.forName("android.os.SystemProperties");
            return (String) c.getMethod("get", String.class).invoke(null, name);
        } catch (Exception e) {
            return "";
        }
    }
}
