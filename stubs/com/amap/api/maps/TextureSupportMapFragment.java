/* Stands in for AMap's map fragment (com.amap.api.maps.TextureSupportMapFragment): hosts a TextureMapView. */
package com.amap.api.maps;

public class TextureSupportMapFragment extends SupportMapFragment {
}
