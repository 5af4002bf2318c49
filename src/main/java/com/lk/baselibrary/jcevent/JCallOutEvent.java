/*
 * An outgoing call item was added: the call is being placed.
 */
package com.lk.baselibrary.jcevent;

public class JCallOutEvent {
    private boolean nowCallOut;

    public boolean isNowCallOut() {
        return nowCallOut;
    }

    public void setNowCallOut(boolean nowCallOut) {
        this.nowCallOut = nowCallOut;
    }
}
