/* Compile bridge until the issue writing it lands (see README here). */
package com.dorrelix.location.utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class DateUtils {
    public static String getNewLocationMsgCenterTime(double stamp) {
        return new SimpleDateFormat("MM-dd HH:mm", Locale.CHINA).format(new Date((long) (stamp * 1000)));
    }
}
