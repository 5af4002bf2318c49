/* A device's last reported position (location is null when it never reported); timestamp in seconds. */
package com.dorrelix.location.retrofit.response;

import com.lk.baselibrary.base.BaseResponse;

public class LastLocationResponse extends BaseResponse {

    private Location location;

    public Location getLocation() {
        return location;
    }

    public static class Location {
        private String id;
        private double lat, lon;
        private long timestamp;

        public String getId() {
            return id;
        }

        public double getLat() {
            return lat;
        }

        public double getLon() {
            return lon;
        }

        public long getTimestamp() {
            return timestamp;
        }
    }
}
