/* A place picked for a safe area: address, position (lat, log) and radius in metres. */
package com.dorrelix.location.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Parcelable so a picked place can be put into an Intent or Bundle; the no-arg constructor leaves
 * address null and the three numbers at 0.
 */
public class ChooseAddress implements Parcelable {

    private String address;
    private double radius, lat, log;

    public ChooseAddress() {
    }

    /**
     * Reads the fields in exactly the order writeToParcel writes them (address, radius, lat, log);
     * changing one order without the other silently swaps values, e.g. the radius would come back
     * as the latitude.
     */
    protected ChooseAddress(Parcel in) {
        address = in.readString();
        radius = in.readDouble();
        lat = in.readDouble();
        log = in.readDouble();
    }

    public static final Creator<ChooseAddress> CREATOR = new Creator<ChooseAddress>() {
        @Override
        public ChooseAddress createFromParcel(Parcel in) {
            return new ChooseAddress(in);
        }

        @Override
        public ChooseAddress[] newArray(int size) {
            return new ChooseAddress[size];
        }
    };

    @Override
    public int describeContents() {
        // 0: the parcel carries no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // A null address is written and read back as null.
        dest.writeString(address);
        dest.writeDouble(radius);
        dest.writeDouble(lat);
        dest.writeDouble(log);
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public double getRadius() {
        return radius;
    }

    public void setRadius(double radius) {
        this.radius = radius;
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
}
