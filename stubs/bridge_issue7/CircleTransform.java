/* Compile bridge until the issue writing it lands (see README here). */
package com.dorrelix.location.utils;

import android.graphics.Bitmap;

import com.squareup.picasso.Transformation;

public class CircleTransform implements Transformation {
    @Override
    public Bitmap transform(Bitmap source) {
        return source;
    }

    @Override
    public String key() {
        return "circle";
    }
}
