/*
 * Carries a JCMediaChannelParticipant and a JCCallItem together in one mutable object. Both start
 * null and change only through their setters, so a reader must check which one the sender filled.
 */
package com.lk.baselibrary.jcevent;

import com.juphoon.cloud.JCCallItem;
import com.juphoon.cloud.JCMediaChannelParticipant;

public class CallEvent {
    private JCMediaChannelParticipant jcMediaChannelParticipant;
    private JCCallItem jcCallItem;

    public JCMediaChannelParticipant getJcMediaChannelParticipant() {
        return jcMediaChannelParticipant;
    }

    public void setJcMediaChannelParticipant(JCMediaChannelParticipant jcMediaChannelParticipant) {
        this.jcMediaChannelParticipant = jcMediaChannelParticipant;
    }

    public JCCallItem getJcCallItem() {
        return jcCallItem;
    }

    public void setJcCallItem(JCCallItem jcCallItem) {
        this.jcCallItem = jcCallItem;
    }
}
