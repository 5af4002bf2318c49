/* Stands in for AMap's map SDK (com.amap.api.maps): a circle on the map, kept as state. */
package com.amap.api.maps.model;

import java.util.List;

/**
 * Nothing is drawn here, unlike AMap's circle; the setters only change the stored options.
 */
public class Circle {
    private final List<Circle> owner;
    private final CircleOptions options;

    public Circle(List<Circle> owner, CircleOptions options) {
        this.owner = owner;
        this.options = options;
    }

    public void setCenter(LatLng center) {
        options.center = center;
    }

    public LatLng getCenter() {
        return options.center;
    }

    public void setRadius(double radius) {
        options.radius = radius;
    }

    public double getRadius() {
        return options.radius;
    }

    public void setFillColor(int color) {
        options.fillColor = color;
    }

    public void setStrokeWidth(float width) {
        options.strokeWidth = width;
    }

    public void remove() {
        owner.remove(this);
    }
}
