/* Stands in for AMap's search SDK (com.amap.api.services): a point-to-address question. */
package com.amap.api.services.geocoder;

import com.amap.api.services.core.LatLonPoint;

public class RegeocodeQuery {
    private final LatLonPoint point;
    private final float radius;
    private final String type;

    public RegeocodeQuery(LatLonPoint point, float radius, String type) {
        this.point = point;
        this.radius = radius;
        this.type = type;
    }

    public LatLonPoint getPoint() {
        return point;
    }
}
