/*
 * Sets up a horizontal-style ProgressBar with circle_progress as its progress drawable and a
 * maximum of 100, so setProgress values read directly as percentages.
 */
package com.lk.baselibrary.customview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ProgressBar;

import com.lk.baselibrary.R;

/**
 * A ring that fills clockwise from the top with setProgress (0..100).
 */
public class CircleProgreseView extends ProgressBar {

    public CircleProgreseView(Context context, AttributeSet attrs) {
        super(context, attrs, android.R.attr.progressBarStyleHorizontal);
        setProgressDrawable(context.getDrawable(R.drawable.circle_progress));
        setMax(100);
    }
}
