package com.lk.baselibrary.utils;

import android.content.Context;

import com.lk.baselibrary.managers.AppManager;

public class ActivityUtils {

    /** Whether the app with this package is the one on screen: for this app, whether one of its activities is started. */
    public static boolean isTopActivity(Context context, String packageName) {
        return context.getPackageName().equals(packageName) && AppManager.isForeground();
    }
}
