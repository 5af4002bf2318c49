package com.lk.baselibrary.bean;

import com.lk.baselibrary.base.BaseResponse;

/**
 * A watch's profile, battery and last reported position (lastLocation is null when it never
 * reported). max_level 3 or 4: the battery is the level curr_level out of that many; 0: only the
 * percentage in battery.
 */
public class DeviceMsgResponse extends BaseResponse {

    private String imei, name, phone, sex, avator;
    private int battery, max_level, curr_level;
    private LastLocation lastLocation;

    public static class LastLocation {
        private String id, lat, lon, radius, loc_type, address;
        /** Seconds since 1970. */
        private long timestamp;

        public String getId() {
            return id;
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

        public String getLoc_type() {
            return loc_type;
        }

        public String getAddress() {
            return address;
        }

        public long getTimestamp() {
            return timestamp;
        }
    }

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
}
