/* Stands in for AMap's map SDK (com.amap.api.maps): a marker on the map, kept as state. */
package com.amap.api.maps.model;

import com.amap.api.maps.model.animation.Animation;
import com.amap.api.maps.model.animation.TranslateAnimation;

import java.util.List;

public class Marker {
    private final List<Marker> owner;
    private final MarkerOptions o;
    private boolean infoWindowShown;
    private Animation animation;

    public Marker(List<Marker> owner, MarkerOptions options) {
        this.owner = owner;
        this.o = options;
    }

    public void remove() {
        owner.remove(this);
    }

    public void setIcon(BitmapDescriptor icon) {
        o.icon = icon;
    }

    public BitmapDescriptor getIcon() {
        return o.icon;
    }

    public void setTitle(String title) {
        o.title = title;
    }

    public void setSnippet(String snippet) {
        o.snippet = snippet;
    }

    public void setPosition(LatLng position) {
        o.position = position;
    }

    public LatLng getPosition() {
        return o.position;
    }

    public void setDraggable(boolean draggable) {
        o.draggable = draggable;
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
            o.position = ((TranslateAnimation) animation).target;
        }
    }

    /** Whether a screen point falls on the icon (placed by its anchor at sx, sy). */
    public boolean hit(float x, float y, float sx, float sy) {
        int w = o.icon != null && o.icon.getBitmap() != null ? o.icon.getBitmap().getWidth() : 40;
        int h = o.icon != null && o.icon.getBitmap() != null ? o.icon.getBitmap().getHeight() : 40;
        float left = sx - o.anchorU * w, top = sy - o.anchorV * h;
        return x >= left && x <= left + w && y >= top && y <= top + h;
    }
}
