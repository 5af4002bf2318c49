package com.lk.baselibrary.constants;

public class Constants {

    /** "call_type" extra of the video call screen: the watch calls the phone. */
    public static final int CALL_IN = 1;
    /** "call_type" extra of the video call screen: the phone calls the watch. */
    public static final int CALL_OUT = 2;
}
