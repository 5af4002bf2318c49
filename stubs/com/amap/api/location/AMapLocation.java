/* Stands in for AMap's location SDK (com.amap.api.location): one fix, or an error code. */
package com.amap.api.location;

import android.location.Location;

public class AMapLocation extends Location {
    public static final int LOCATION_SUCCESS = 0;
    public static final int ERROR_CODE_FAILURE_LOCATION_PERMISSION = 12;

    private final int errorCode;
    private String city, address;

    /**
     * Unlike AMap's public AMapLocation(String provider), this stub's constructor fixes the
     * provider and sets the error code.
     */
    AMapLocation(int errorCode) {
        super("lbs");
        this.errorCode = errorCode;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getCity() {
        return city;
    }

    public String getAddress() {
        return address;
    }

    void setPlace(String city, String address) {
        this.city = city;
        this.address = address;
    }
}
