package com.lk.baselibrary.mqtt.event;

/**
 * Tells the screens that the watch with this imei was reset and is no longer bound.
 */
public class ResetMessage {

    private String mImei;

    public ResetMessage(String mImei) {
        this.mImei = mImei;
    }

    public String getmImei() {
        return mImei;
    }
}
