/* Time conversions of the "mine" screens. */
package com.dorrelix.mine.utils;

public class DateUtils {

    /** A report time in seconds (as the server sends it) to milliseconds. */
    public static long stamp2Long(double stampSeconds) {
        return (long) (stampSeconds * 1000);
    }
}
