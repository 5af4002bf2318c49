/*
 * Told by JCManager when an incoming call item arrives.
 */
package com.lk.baselibrary.jcevent;

public interface OnReceiveInviteListener {
    void receiveInvite();
}
