/*
 * The called account is offline or does not exist, so the call item ended without ringing.
 */
package com.lk.baselibrary.jcevent;

import com.juphoon.cloud.JCCallItem;

public class JCRemoteOffLineEvent {
    private boolean offLine;
    private JCCallItem jcCallItem;

    public boolean isOffLine() {
        return offLine;
    }

    public void setOffLine(boolean offLine) {
        this.offLine = offLine;
    }

    public JCCallItem getJcCallItem() {
        return jcCallItem;
    }

    public void setJcCallItem(JCCallItem jcCallItem) {
        this.jcCallItem = jcCallItem;
    }
}
