package com.lk.baselibrary.utils;

import android.app.Activity;
import android.content.res.Resources;
import android.util.DisplayMetrics;

/** Heights of the screen and of the system bars, in pixels. */
public class CalcScreenUtil {

    private static int systemDimen(Activity activity, String name) {
        Resources res = activity.getResources();
        int id = res.getIdentifier(name, "dimen", "android");
        return id > 0 ? res.getDimensionPixelSize(id) : 0;
    }

    public static int getStatusBarHeight(Activity activity) {
        return systemDimen(activity, "status_bar_height");
    }

    public static int getNavigationBarHeight(Activity activity) {
        return systemDimen(activity, "navigation_bar_height");
    }

    /** Whether the navigation bar takes part of the full screen. */
    public static boolean checkDeviceHasNavigationBar(Activity activity) {
        return getFullScreenHeight(activity) > getScreenHeight(activity);
    }

    /** The whole display, system bars included. */
    public static int getFullScreenHeight(Activity activity) {
        DisplayMetrics metrics = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getRealMetrics(metrics);
        return metrics.heightPixels;
    }

    /** The display the app may use. */
    public static int getScreenHeight(Activity activity) {
        return activity.getResources().getDisplayMetrics().heightPixels;
    }
}
