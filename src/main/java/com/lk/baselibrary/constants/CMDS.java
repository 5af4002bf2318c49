package com.lk.baselibrary.constants;

/** Measurement types the server can ask a watch for. */
public class CMDS {
    public static final String CMD_QUERY_TEMPERATURE = "temperature";
}
