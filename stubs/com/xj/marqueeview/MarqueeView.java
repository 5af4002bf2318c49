/*
 * Stands in for the vertical marquee com.xj.marqueeview.MarqueeView, which no registry here serves: shows
 * its adapter's items one at a time and turns to the next every few seconds while flipping.
 */
package com.xj.marqueeview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.xj.marqueeview.base.MultiItemTypeAdapter;

public class MarqueeView extends FrameLayout {
    private static final long DELAY_MS = 3000;
    private int current;
    private final Runnable flip = new Runnable() {
        @Override
        public void run() {
            if (getChildCount() > 0) {
                show((current + 1) % getChildCount());
                postDelayed(this, DELAY_MS);
            }
        }
    };

    public MarqueeView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdapter(MultiItemTypeAdapter<?> adapter) {
        stopFilp();
        removeAllViews();
        for (int i = 0; i < adapter.getItemCount(); i++) {
            addView(adapter.getView(this, i));
        }
        show(0);
    }

    public void startFlip() {
        stopFilp();
        postDelayed(flip, DELAY_MS);
    }

    public void stopFilp() {
        removeCallbacks(flip);
    }

    private void show(int index) {
        current = index;
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setVisibility(i == index ? VISIBLE : GONE);
        }
    }
}
