package com.lk.baselibrary.utils;

import android.app.Activity;
import android.util.DisplayMetrics;

public class ScreenUtil {

    private static int screenWidth;
    private static int screenHeight;

    public static int getPhoneHeight(Activity activity) {
        return activity.getResources().getDisplayMetrics().heightPixels;
    }

    /** Reads the screen size once, for the screens that lay out by it. */
    public static void init(Activity activity) {
        DisplayMetrics metrics = activity.getResources().getDisplayMetrics();
        screenWidth = metrics.widthPixels;
        screenHeight = metrics.heightPixels;
    }
}
