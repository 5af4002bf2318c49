package com.lk.baselibrary.bean;

import com.lk.baselibrary.base.BaseResponse;

/**
 * A watch's profile, battery and last reported location (null when it never reported one).
 * max_level 3 or 4 means the watch reports its battery as a level curr_level out of that many;
 * 0 means only the percentage in battery.
 */
public class DeviceMsgResponse extends BaseResponse {

    private String imei;
    private String name;
    private String phone;
    private String sex;
    private String avator;
    private int battery;
    private int max_level;
    private int curr_level;
    private LastLocation lastLocation;

    public String getImei() {
        return imei;
    }

    public String getName() {
        return name;
    }

    public String getPhone() {
        return phone;
    }

    public String getSex() {
        return sex;
    }

    public String getAvator() {
        return avator;
    }

    public int getBattery() {
        return battery;
    }

    public int getMax_level() {
        return max_level;
    }

    public int getCurr_level() {
        return curr_level;
    }

    public LastLocation getLastLocation() {
        return lastLocation;
    }

    /** Where and when the watch last reported: timestamp in seconds, radius in metres. */
    public static class LastLocation {
        private String address;
        private long timestamp;
        private String lat;
        private String lon;
        private String radius;

        public String getAddress() {
            return address;
        }

        public long getTimestamp() {
            return timestamp;
        }

        public String getLat() {
            return lat;
        }

        public String getLon() {
            return lon;
        }

        public String getRadius() {
            return radius;
        }
    }
}
