package com.midezo.adddevice.utils;

import android.content.Context;

public class DisplayUtil {

    /** Converts density-independent pixels to pixels of this screen. */
    public static int dip2px(Context context, int dipValue) {
        return (int) (dipValue * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
