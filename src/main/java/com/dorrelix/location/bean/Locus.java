/* One point of a device's track; stamp in seconds since 1970. */
package com.dorrelix.location.bean;

import com.lk.baselibrary.base.BaseResponse;

import java.util.List;

public class Locus {

    private double lat, lon;
    private long stamp;

    public double getLat() {
        return lat;
    }

    public double getLon() {
        return lon;
    }

    public long getStamp() {
        return stamp;
    }

    /** The track, oldest point first. */
    public static class ListResponse extends BaseResponse {
        private List<Locus> data;

        public List<Locus> getData() {
            return data;
        }
    }
}
