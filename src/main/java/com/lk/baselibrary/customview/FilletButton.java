package com.lk.baselibrary.customview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;

/**
 * A button with rounded corners (its background gives the shape).
 */
public class FilletButton extends Button {

    public FilletButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
