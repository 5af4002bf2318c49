/*
 * The watch with this imei declined or ended the video call of the user with this openid; posted
 * (sticky while the app is in front) from the MQTT push.
 */
package com.lk.baselibrary.jcevent;

public class JRemoteRejectEvent {
    private final String imei;
    private final String openId;

    public JRemoteRejectEvent(String imei, String openId) {
        this.imei = imei;
        this.openId = openId;
    }

    public String getImei() {
        return imei;
    }

    public String getOpenId() {
        return openId;
    }
}
