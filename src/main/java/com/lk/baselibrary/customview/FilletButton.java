/* A button with round corners (from its background). */
package com.lk.baselibrary.customview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;

public class FilletButton extends Button {

    public FilletButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
