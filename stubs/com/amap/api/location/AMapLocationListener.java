/* Stands in for AMap's location SDK (com.amap.api.location): receives fixes. */
package com.amap.api.location;

public interface AMapLocationListener {
    void onLocationChanged(AMapLocation location);
}
