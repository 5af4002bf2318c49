/* Stands in for AMap's map SDK (com.amap.api.maps): a circle on the map, kept as state. */
package com.amap.api.maps.model;

import java.util.List;

public class Circle {
    private final List<Circle> owner;
    private final CircleOptions o;

    public Circle(List<Circle> owner, CircleOptions options) {
        this.owner = owner;
        this.o = options;
    }

    public void setCenter(LatLng center) {
        o.center = center;
    }

    public LatLng getCenter() {
        return o.center;
    }

    public void setRadius(double radius) {
        o.radius = radius;
    }

    public double getRadius() {
        return o.radius;
    }

    public void setFillColor(int color) {
        o.fillColor = color;
    }

    public void setStrokeWidth(float width) {
        o.strokeWidth = width;
    }

    public void remove() {
        owner.remove(this);
    }
}
