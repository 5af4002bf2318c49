/* Stands in for AMap's map SDK (com.amap.api.maps): the map's control switches, kept as state. */
package com.amap.api.maps;

public class UiSettings {
    boolean zoomControls = true, gestures = true;
    int logoBottomMargin, logoPosition;

    public void setZoomControlsEnabled(boolean enabled) {
        zoomControls = enabled;
    }

    public void setAllGesturesEnabled(boolean enabled) {
        gestures = enabled;
    }

    public void setLogoBottomMargin(int margin) {
        logoBottomMargin = margin;
    }

    public void setLogoPosition(int position) {
        logoPosition = position;
    }
}
