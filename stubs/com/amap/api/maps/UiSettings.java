/* Stands in for AMap's map SDK (com.amap.api.maps): the map's control switches, which change nothing here. */
package com.amap.api.maps;

public class UiSettings {
    public void setZoomControlsEnabled(boolean enabled) {
    }

    public void setAllGesturesEnabled(boolean enabled) {
    }

    public void setLogoBottomMargin(int margin) {
    }

    public void setLogoPosition(int position) {
    }
}
