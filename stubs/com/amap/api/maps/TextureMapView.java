/*
 * Stands in for AMap's map view (com.amap.api.maps.TextureMapView): a plain view that draws no map and
 * passes taps and long presses to its AMap.
 */
package com.amap.api.maps;

import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import com.amap.api.maps.model.BitmapDescriptorFactory;

public class TextureMapView extends FrameLayout {
    private AMap map;
    private final GestureDetector gestures;

    public TextureMapView(Context context) {
        this(context, null);
    }

    public TextureMapView(Context context, AttributeSet attrs) {
        super(context, attrs);
        BitmapDescriptorFactory.context = context.getApplicationContext();
        gestures = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                return true;
            }

            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                getMap().tap(e.getX(), e.getY());
                return true;
            }

            @Override
            public void onLongPress(MotionEvent e) {
                getMap().longPress(e.getX(), e.getY());
            }
        });
    }

    void setMap(AMap map) {
        this.map = map;
        map.attach(this);
    }

    public AMap getMap() {
        if (map == null) {
            setMap(new AMap());
        }
        return map;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Drags and pinches move no camera here, unlike AMap; only taps and long presses act.
        return gestures.onTouchEvent(event);
    }

    /**
     * Empty here; AMap's view needs onCreate before it draws.
     */
    public void onCreate(Bundle state) {
    }

    public void onSaveInstanceState(Bundle state) {
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onDestroy() {
    }
}
