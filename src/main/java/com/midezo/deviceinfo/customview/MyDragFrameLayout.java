/*
 * Drags itself by adding the finger's movement to its translation rather than its layout position,
 * so the offset adds up across drags. Because it intercepts every touch, views inside it never get
 * touch events.
 */
package com.midezo.deviceinfo.customview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

/**
 * A frame the user can drag around its parent with a finger, e.g. the small video window of a
 * call.
 */
public class MyDragFrameLayout extends FrameLayout {

    private float lastX;
    private float lastY;

    public MyDragFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return true;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastX = event.getRawX();
                lastY = event.getRawY();
                return true;
            case MotionEvent.ACTION_MOVE:
                // Example: the last raw x was 100 and is now 130, so a translation of 20 becomes
                // 50. lastX then becomes 130, so the next move adds only the new motion.
                setTranslationX(getTranslationX() + event.getRawX() - lastX);
                setTranslationY(getTranslationY() + event.getRawY() - lastY);
                lastX = event.getRawX();
                lastY = event.getRawY();
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }
}
