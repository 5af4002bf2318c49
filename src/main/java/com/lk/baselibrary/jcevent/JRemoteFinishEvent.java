/*
 * A call ended from the SDK's side: calling tells whether it had been connected, busy that the
 * other side was busy, remoteNoNet that the other side lost its network. It carries the call item
 * or, for a channel, the participant that left.
 */
package com.lk.baselibrary.jcevent;

import com.juphoon.cloud.JCCallItem;
import com.juphoon.cloud.JCMediaChannelParticipant;

public class JRemoteFinishEvent {
    private boolean calling;
    private boolean busy;
    private boolean remoteNoNet;
    private JCCallItem jcCallItem;
    private JCMediaChannelParticipant jcMediaChannelParticipant;

    public boolean isCalling() {
        return calling;
    }

    public void setCalling(boolean calling) {
        this.calling = calling;
    }

    public boolean isBusy() {
        return busy;
    }

    public void setBusy(boolean busy) {
        this.busy = busy;
    }

    public boolean isRemoteNoNet() {
        return remoteNoNet;
    }

    public void setRemoteNoNet(boolean remoteNoNet) {
        this.remoteNoNet = remoteNoNet;
    }

    public JCCallItem getJcCallItem() {
        return jcCallItem;
    }

    public void setJcCallItem(JCCallItem jcCallItem) {
        this.jcCallItem = jcCallItem;
    }

    public JCMediaChannelParticipant getJcMediaChannelParticipant() {
        return jcMediaChannelParticipant;
    }

    public void setJcMediaChannelParticipant(JCMediaChannelParticipant jcMediaChannelParticipant) {
        this.jcMediaChannelParticipant = jcMediaChannelParticipant;
    }
}
