/* Stands in for AMap's map fragment (com.amap.api.maps.SupportMapFragment): hosts a TextureMapView. */
package com.amap.api.maps;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

public class SupportMapFragment extends Fragment {
    private final AMap map = new AMap();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // AMap's own fragment of this name hosts a MapView, not this texture view.
        TextureMapView view = new TextureMapView(inflater.getContext());
        view.setMap(map);
        return view;
    }

    public AMap getMap() {
        return map;
    }
}
