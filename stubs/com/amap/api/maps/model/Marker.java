/* Stands in for AMap's map SDK (com.amap.api.maps): a marker on the map, kept as state. */
package com.amap.api.maps.model;

import com.amap.api.maps.model.animation.Animation;
import com.amap.api.maps.model.animation.TranslateAnimation;

import java.util.List;

public class Marker {
    private final List<Marker> owner;
    private final MarkerOptions options;
    private boolean infoWindowShown;
    private Animation animation;

    public Marker(List<Marker> owner, MarkerOptions options) {
        this.owner = owner;
        this.options = options;
    }

    public void remove() {
        owner.remove(this);
    }

    public void setIcon(BitmapDescriptor icon) {
        options.icon = icon;
    }

    public BitmapDescriptor getIcon() {
        return options.icon;
    }

    public void setTitle(String title) {
        options.title = title;
    }

    public void setSnippet(String snippet) {
        options.snippet = snippet;
    }

    public void setPosition(LatLng position) {
        options.position = position;
    }

    public LatLng getPosition() {
        return options.position;
    }

    public void setDraggable(boolean draggable) {
        options.draggable = draggable;
    }

    public void hideInfoWindow() {
        infoWindowShown = false;
    }

    public void setAnimation(Animation animation) {
        this.animation = animation;
    }

    /** Nothing is drawn, so the marker lands at once where a translate animation ends. */
    public void startAnimation() {
        if (animation instanceof TranslateAnimation) {
            options.position = ((TranslateAnimation) animation).target;
        }
    }

    /** Whether a screen point falls on the icon (placed by its anchor at sx, sy). */
    public boolean hit(float x, float y, float sx, float sy) {
        int w = options.icon != null && options.icon.getBitmap() != null ? options.icon.getBitmap().getWidth() : 40;
        int h = options.icon != null && options.icon.getBitmap() != null ? options.icon.getBitmap().getHeight() : 40;
        float left = sx - options.anchorU * w, top = sy - options.anchorV * h;
        return x >= left && x <= left + w && y >= top && y <= top + h;
    }
}
