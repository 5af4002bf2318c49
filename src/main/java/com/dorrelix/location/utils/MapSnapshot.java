package com.dorrelix.location.utils;

import android.graphics.Bitmap;

/** Hands the track screen's map snapshot to DrawPathActivity. */
public class MapSnapshot {
    public static Bitmap bitmap;
}
