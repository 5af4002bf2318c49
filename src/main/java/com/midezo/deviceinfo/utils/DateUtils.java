/*
 * Formats the device clock's current time using the default time zone.
 */
package com.midezo.deviceinfo.utils;

import android.text.format.DateFormat;

public class DateUtils {

    /** Today as yyyy-MM-dd. */
    public static String getNowDate() {
        return DateFormat.format("yyyy-MM-dd", System.currentTimeMillis()).toString();
    }
}
