/*
 * The other side's network status during a call, as the SDK reports it.
 */
package com.lk.baselibrary.jcevent;

public class JCallNetEvent {
    private int netStatus;

    public int getNetStatus() {
        return netStatus;
    }

    public void setNetStatus(int netStatus) {
        this.netStatus = netStatus;
    }
}
