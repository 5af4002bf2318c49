/*
 * Stands in for AMap's map SDK (com.amap.api.maps): converts between points and screen pixels with the
 * Web Mercator projection (256-pixel world at zoom 0) around the camera target at the view's centre.
 */
package com.amap.api.maps;

import android.graphics.Point;

import com.amap.api.maps.model.LatLng;

public class Projection {
    private final AMap map;

    Projection(AMap map) {
        this.map = map;
    }

    private double world() {
        return 256 * Math.pow(2, map.getCameraPosition().zoom);
    }

    private static double x(double lon) {
        return (lon + 180) / 360;
    }

    private static double y(double lat) {
        double s = Math.sin(Math.toRadians(lat));
        return 0.5 - Math.log((1 + s) / (1 - s)) / (4 * Math.PI);
    }

    public Point toScreenLocation(LatLng p) {
        LatLng c = map.getCameraPosition().target;
        double w = world();
        return new Point((int) Math.round((x(p.longitude) - x(c.longitude)) * w + map.width() / 2.0),
                (int) Math.round((y(p.latitude) - y(c.latitude)) * w + map.height() / 2.0));
    }

    public LatLng fromScreenLocation(Point p) {
        LatLng c = map.getCameraPosition().target;
        double w = world();
        double mx = x(c.longitude) + (p.x - map.width() / 2.0) / w;
        double my = y(c.latitude) + (p.y - map.height() / 2.0) / w;
        double lat = Math.toDegrees(Math.atan(Math.sinh(Math.PI * (1 - 2 * my))));
        return new LatLng(lat, mx * 360 - 180);
    }
}
