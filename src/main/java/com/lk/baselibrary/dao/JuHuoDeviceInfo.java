/*
 * Switch settings of a watch: reject calls from strangers (0 off), volume level (1-based) and
 * dial switch (0 off).
 */
package com.lk.baselibrary.dao;

public class JuHuoDeviceInfo {

    private int opRejectStrangeCall;
    private int opSettingVolume;
    private int opDialSwitch;

    public JuHuoDeviceInfo() {
    }

    public int getOpRejectStrangeCall() {
        return opRejectStrangeCall;
    }

    public void setOpRejectStrangeCall(int opRejectStrangeCall) {
        this.opRejectStrangeCall = opRejectStrangeCall;
    }

    public int getOpSettingVolume() {
        return opSettingVolume;
    }

    public void setOpSettingVolume(int opSettingVolume) {
        this.opSettingVolume = opSettingVolume;
    }

    public int getOpDialSwitch() {
        return opDialSwitch;
    }

    public void setOpDialSwitch(int opDialSwitch) {
        this.opDialSwitch = opDialSwitch;
    }
}
