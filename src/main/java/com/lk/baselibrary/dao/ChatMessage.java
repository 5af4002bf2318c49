/*
 * A family chat message as the push delivers it (Gson bean, posted on EventBus). type: 1 text,
 * 2 picture, 3 voice.
 */
package com.lk.baselibrary.dao;

public class ChatMessage {

    private String senderID;
    private String groupid;
    private int type;
    private String content;

    public ChatMessage() {
    }

    public String getSenderID() {
        return senderID;
    }

    public String getGroupid() {
        return groupid;
    }

    public void setGroupid(String groupid) {
        this.groupid = groupid;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getContent() {
        return content;
    }
}
