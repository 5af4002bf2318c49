package com.lk.baselibrary.customview;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

/** A button with fully rounded ends, greyed while disabled. */
public class FilletButton extends TextView {

    private final GradientDrawable shape = new GradientDrawable();

    public FilletButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
        setTextColor(Color.WHITE);
        shape.setCornerRadius(100 * getResources().getDisplayMetrics().density);
        setBackground(shape);
        setEnabled(true);
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        shape.setColor(enabled ? 0xFF1E88E5 : 0xFFBDBDBD);
    }
}
