package com.lk.baselibrary.mqtt.event;

import com.lk.baselibrary.dao.ChatMessage;

/**
 * A "chatGroupMessage" payload: the group it belongs to, the unread count for the app badge and the
 * chat message itself.
 */
public class ChatBaseEvent {

    private String groupid;
    private int badge;
    private ChatMessage message;

    public ChatMessage getMessage() {
        return message;
    }

    public String getGroupid() {
        return groupid;
    }

    public int getBadge() {
        return badge;
    }
}
