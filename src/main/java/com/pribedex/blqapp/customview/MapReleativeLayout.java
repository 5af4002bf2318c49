package com.pribedex.blqapp.customview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

/** The home screen's map container, whose height the screen sets from the space left. */
public class MapReleativeLayout extends RelativeLayout {

    public MapReleativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
