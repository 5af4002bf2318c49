/* A safe area of a device: a circle (radius in metres) around an address. */
package com.dorrelix.location.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.lk.baselibrary.base.BaseResponse;

import java.util.List;

/**
 * Arrives as an element of ListResponse.data and is Parcelable so one safe area can be put into an
 * Intent or Bundle; it has no setters.
 */
public class Rails implements Parcelable {

    private String id, address;
    private Double lat, lon;
    private Integer radius;

    public Rails() {
    }

    /**
     * Field order must match writeToParcel: id, address, lat, lon, radius; the boxed numbers
     * always come back non-null.
     */
    protected Rails(Parcel in) {
        id = in.readString();
        address = in.readString();
        lat = in.readDouble();
        lon = in.readDouble();
        radius = in.readInt();
    }

    public static final Creator<Rails> CREATOR = new Creator<Rails>() {
        @Override
        public Rails createFromParcel(Parcel in) {
            return new Rails(in);
        }

        @Override
        public Rails[] newArray(int size) {
            return new Rails[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(address);
        // lat, lon and radius are unboxed when written, so each must be set; a null one throws
        // NullPointerException here.
        dest.writeDouble(lat);
        dest.writeDouble(lon);
        dest.writeInt(radius);
    }

    public String getId() {
        return id;
    }

    public String getAddress() {
        return address;
    }

    public Double getLat() {
        return lat;
    }

    public Double getLon() {
        return lon;
    }

    public Integer getRadius() {
        return radius;
    }

    /**
     * The list of safe areas a request returns, in data.
     */
    public static class ListResponse extends BaseResponse {
        private List<Rails> data;

        public List<Rails> getData() {
            return data;
        }
    }
}
