/*
 * Stand-in for the screen metrics holder of the QR code library (not served by any registry here):
 * the fields the app fills at start, and the conversion it calls.
 */
package com.uuzuche.lib_zxing;

import android.content.Context;

public class DisplayUtil {
    public static float density;
    public static int densityDPI;
    public static int screenWidthPx;
    public static int screenhightPx;
    public static float screenWidthDip;
    public static float screenHightDip;

    public static int px2dip(Context context, float pxValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        return (int) (pxValue / scale + 0.5f);
    }
}
