/*
 * A picked address (search result or map point) with the circle radius in metres around it, handed
 * between the address screens as a Parcelable. lat/log are degrees (log is the longitude).
 */
package com.lk.baselibrary.dao;

import android.os.Parcel;
import android.os.Parcelable;

public class HistoryRemark implements Parcelable {

    private String userId;
    private String address;
    private double lat;
    private double log;
    private double radius;

    /**
     * With this constructor the doubles start at 0, so an unset point reads as lat 0, log 0 and
     * radius 0.
     */
    public HistoryRemark() {
    }

    /**
     * Reads the fields in the exact order writeToParcel writes them: userId, address, lat, log,
     * radius. Reordering either side shifts every later value.
     */
    protected HistoryRemark(Parcel in) {
        // Either String may be null, because readString gives back null when writeString wrote
        // null.
        userId = in.readString();
        address = in.readString();
        lat = in.readDouble();
        log = in.readDouble();
        radius = in.readDouble();
    }

    /**
     * Required by Parcelable; the platform uses it to rebuild single instances and arrays when the
     * object travels in an Intent or Bundle.
     */
    public static final Creator<HistoryRemark> CREATOR = new Creator<HistoryRemark>() {
        @Override
        public HistoryRemark createFromParcel(Parcel in) {
            return new HistoryRemark(in);
        }

        @Override
        public HistoryRemark[] newArray(int size) {
            return new HistoryRemark[size];
        }
    };

    @Override
    public int describeContents() {
        // No file descriptors are written, so the flags are 0.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(userId);
        dest.writeString(address);
        dest.writeDouble(lat);
        dest.writeDouble(log);
        dest.writeDouble(radius);
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public double getLat() {
        return lat;
    }

    public void setLat(double lat) {
        this.lat = lat;
    }

    public double getLog() {
        return log;
    }

    public void setLog(double log) {
        this.log = log;
    }

    public double getRadius() {
        return radius;
    }

    public void setRadius(double radius) {
        this.radius = radius;
    }
}
