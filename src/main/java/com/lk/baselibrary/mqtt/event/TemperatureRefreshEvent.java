package com.lk.baselibrary.mqtt.event;

/**
 * Posted when the watch with this imei has uploaded new body-temperature data.
 */
public class TemperatureRefreshEvent {

    private String imei;
    private boolean refresh;

    public String getImei() {
        return imei;
    }

    public void setImei(String imei) {
        this.imei = imei;
    }

    public boolean isRefresh() {
        return refresh;
    }

    public void setRefresh(boolean refresh) {
        this.refresh = refresh;
    }
}
