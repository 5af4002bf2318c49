/*
 * greenDAO entity for DEVICE_TEMPERATURE_RECORD: a temperature measurement asked of a watch, kept
 * until timeOutMillions (epoch milliseconds), keyed by IMEI.
 */
package com.lk.baselibrary.dao;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Id;

@Entity
public class DeviceTemperatureRecord {

    @Id
    private String imei;
    private long timeOutMillions;

    public DeviceTemperatureRecord() {
    }

    public DeviceTemperatureRecord(String imei, long timeOutMillions) {
        this.imei = imei;
        this.timeOutMillions = timeOutMillions;
    }

    public String getImei() {
        return imei;
    }

    public void setImei(String imei) {
        this.imei = imei;
    }

    public long getTimeOutMillions() {
        return timeOutMillions;
    }

    public void setTimeOutMillions(long timeOutMillions) {
        this.timeOutMillions = timeOutMillions;
    }
}
