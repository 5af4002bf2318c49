package com.lk.baselibrary.mqtt;

import com.google.gson.Gson;
import com.lk.baselibrary.mqtt.event.MqttEvent;
import com.lk.baselibrary.mqtt.event.MsgBaseEvent;
import com.lk.baselibrary.mqtt.event.MsgEvent;

import java.util.Arrays;
import java.util.List;

/**
 * The push types the splash screen can route when the app is opened from a push.
 */
public class PushType {

    private static final List<String> TYPES = Arrays.asList(
            "deviceLeaveRail", "deviceEnterRail", "deviceNowLocation", "chatGroupEnter",
            "chatGroupRemove", "chatGroupDisband", "chatGroupMessage", "accountMessage");

    /**
     * True when event's type is one of TYPES; an "accountMessage" must also carry a message with a
     * type, read from the raw payload data.
     */
    public static boolean isSupportType(MqttEvent event, String data) {
        if (event == null || !TYPES.contains(event.getType())) {
            return false;
        }
        if (!"accountMessage".equals(event.getType())) {
            return true;
        }
        MsgEvent message = new Gson().fromJson(data, MsgBaseEvent.class).getMessage();
        return message != null && message.getType() != null;
    }
}
