package com.lk.baselibrary.customview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/** A settings row: a key and its value. */
public class KeyValueView extends LinearLayout {

    public interface OnValueClickListener {
        void onValueClick(KeyValueView view);
    }

    public KeyValueView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
