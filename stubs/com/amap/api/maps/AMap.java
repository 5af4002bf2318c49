/*
 * Stands in for AMap's 3D map (com.amap.api.maps.AMap), a native renderer: this one draws nothing and keeps
 * the camera, markers, circles and the tap listeners as state. The map view hands it taps and long presses.
 */
package com.amap.api.maps;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Point;
import android.view.View;

import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.Circle;
import com.amap.api.maps.model.CircleOptions;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;

import java.util.ArrayList;
import java.util.List;

public class AMap {
    public interface InfoWindowAdapter {
        View getInfoWindow(Marker marker);

        View getInfoContents(Marker marker);
    }

    public interface OnMarkerClickListener {
        boolean onMarkerClick(Marker marker);
    }

    public interface OnInfoWindowClickListener {
        void onInfoWindowClick(Marker marker);
    }

    public interface OnMarkerDragListener {
        void onMarkerDragStart(Marker marker);

        void onMarkerDrag(Marker marker);

        void onMarkerDragEnd(Marker marker);
    }

    public interface OnMapLongClickListener {
        void onMapLongClick(LatLng latLng);
    }

    public interface OnMapClickListener {
        void onMapClick(LatLng latLng);
    }

    public interface OnMapScreenShotListener {
        void onMapScreenShot(Bitmap bitmap);
    }

    private static final float MAX_ZOOM = 20, MIN_ZOOM = 3;

    private final List<Marker> markers = new ArrayList<>();
    private final List<Circle> circles = new ArrayList<>();
    private final UiSettings uiSettings = new UiSettings();
    private CameraPosition camera = new CameraPosition(new LatLng(39.90923, 116.397428), 10);
    private View view;
    private OnMarkerClickListener markerClick;
    private OnMapLongClickListener longClick;
    private OnMapClickListener click;

    void attach(View view) {
        this.view = view;
    }

    int width() {
        return view == null ? 0 : view.getWidth();
    }

    int height() {
        return view == null ? 0 : view.getHeight();
    }

    public UiSettings getUiSettings() {
        return uiSettings;
    }

    public Projection getProjection() {
        return new Projection(this);
    }

    /**
     * Ignored here, and no info window is ever shown; AMap calls the adapter to build a marker's
     * info window.
     */
    public void setInfoWindowAdapter(InfoWindowAdapter adapter) {
    }

    public void setOnMarkerClickListener(OnMarkerClickListener listener) {
        markerClick = listener;
    }

    /**
     * Ignored here; AMap calls this listener when a shown info window is tapped.
     */
    public void setOnInfoWindowClickListener(OnInfoWindowClickListener listener) {
    }

    public void setOnMapLongClickListener(OnMapLongClickListener listener) {
        longClick = listener;
    }

    public void setOnMapClickListener(OnMapClickListener listener) {
        click = listener;
    }

    public void showIndoorMap(boolean show) {
    }

    public void showMapText(boolean show) {
    }

    /**
     * No my-location layer exists here; in AMap this shows the device position on the map.
     */
    public void setMyLocationEnabled(boolean enabled) {
    }

    public void setCustomMapStylePath(String path) {
    }

    public void setMapCustomEnable(boolean enable) {
    }

    public float getMaxZoomLevel() {
        return MAX_ZOOM;
    }

    public float getMinZoomLevel() {
        return MIN_ZOOM;
    }

    /** The review number of the map's content: none, as this map draws no content. */
    public String getMapContentApprovalNumber() {
        return "";
    }

    public CameraPosition getCameraPosition() {
        return camera;
    }

    public void moveCamera(CameraUpdate update) {
        LatLng target = update.target != null ? update.target : camera.target;
        float zoom = update.zoom != null ? Math.max(MIN_ZOOM, Math.min(MAX_ZOOM, update.zoom)) : camera.zoom;
        camera = new CameraPosition(target, zoom);
    }

    public Marker addMarker(MarkerOptions options) {
        Marker marker = new Marker(markers, options);
        markers.add(marker);
        return marker;
    }

    public Circle addCircle(CircleOptions options) {
        Circle circle = new Circle(circles, options);
        circles.add(circle);
        return circle;
    }

    public List<Marker> getMapScreenMarkers() {
        // Every added marker, even off screen; AMap returns only those inside the current screen.
        return new ArrayList<>(markers);
    }

    /** Draws the map view (which shows no map) into a bitmap and hands it over on the view's thread. */
    public void getMapScreenShot(OnMapScreenShotListener listener) {
        view.post(() -> {
            Bitmap bitmap = Bitmap.createBitmap(Math.max(1, width()), Math.max(1, height()), Bitmap.Config.ARGB_8888);
            view.draw(new Canvas(bitmap));
            listener.onMapScreenShot(bitmap);
        });
    }

    /** A tap at view pixels: the topmost marker under it, else the map. */
    void tap(float x, float y) {
        for (int i = markers.size() - 1; i >= 0; i--) {
            Marker m = markers.get(i);
            Point p = getProjection().toScreenLocation(m.getPosition());
            if (m.hit(x, y, p.x, p.y)) {
                if (markerClick != null) {
                    // The listener's return value is ignored; in AMap, returning false lets the
                    // default behaviour, such as showing the marker's info window, follow.
                    markerClick.onMarkerClick(m);
                }
                return;
            }
        }
        if (click != null) {
            click.onMapClick(getProjection().fromScreenLocation(new Point((int) x, (int) y)));
        }
    }

    void longPress(float x, float y) {
        if (longClick != null) {
            longClick.onMapLongClick(getProjection().fromScreenLocation(new Point((int) x, (int) y)));
        }
    }
}
