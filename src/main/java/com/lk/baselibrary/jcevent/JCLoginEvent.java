/*
 * Result of the SDK login (JCManager posts only successful ones); subscribers read the fields.
 */
package com.lk.baselibrary.jcevent;

public class JCLoginEvent {
    public final boolean result;
    public final int reason;

    public JCLoginEvent(boolean result, int reason) {
        this.result = result;
        this.reason = reason;
    }
}
