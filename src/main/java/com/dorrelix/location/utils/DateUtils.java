/* Report times, in seconds since 1970, as text. */
package com.dorrelix.location.utils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class DateUtils {

    /**
     * Whole seconds, the unit the other methods here take as input.
     */
    public static long getStampOfCurrentTime() {
        return System.currentTimeMillis() / 1000;
    }

    public static String stamp2Time(double stamp) {
        return format("yyyy-MM-dd HH:mm:ss", stamp);
    }

    /** "今天 08:05", "昨天 08:05", or "03-14 08:05" for older days. */
    public static String getNewLocationMsgCenterTime(double stamp) {
        // The Calendar is moved to local midnight today; a stamp at or after it counts as today,
        // and one in the 86400000 ms (24 h) before it counts as yesterday.
        Calendar day = Calendar.getInstance();
        day.set(Calendar.HOUR_OF_DAY, 0);
        day.set(Calendar.MINUTE, 0);
        day.set(Calendar.SECOND, 0);
        day.set(Calendar.MILLISECOND, 0);
        long ms = (long) (stamp * 1000), today = day.getTimeInMillis();
        if (ms >= today) {
            return "今天 " + format("HH:mm", stamp);
        }
        // At 10:00 today, a stamp from 23:00 two days ago falls below today minus 86400000 and
        // shows as MM-dd HH:mm.
        return ms >= today - 86400000L ? "昨天 " + format("HH:mm", stamp) : format("MM-dd HH:mm", stamp);
    }

    private static String format(String pattern, double stamp) {
        // A new formatter per call means no SimpleDateFormat is shared between threads; it uses
        // the device's default time zone.
        return new SimpleDateFormat(pattern, Locale.CHINA).format(new Date((long) (stamp * 1000)));
    }
}
