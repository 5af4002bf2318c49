package com.lk.baselibrary.mqtt.event;

/**
 * An "accountMessage" payload: {"type":"accountMessage","message":{...}}. The nested message says
 * what happened to the account or to one of its watches.
 */
public class MsgBaseEvent {

    private MsgEvent message;

    public MsgEvent getMessage() {
        return message;
    }
}
