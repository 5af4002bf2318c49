/*
 * A call is connected (or a channel member's video is there): it carries the talking call item or
 * the channel participant.
 */
package com.lk.baselibrary.jcevent;

import com.juphoon.cloud.JCCallItem;
import com.juphoon.cloud.JCMediaChannelParticipant;

public class JCallAnswterEvent {
    private JCCallItem jcCallItem;
    private JCMediaChannelParticipant jcMediaChannelParticipant;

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
