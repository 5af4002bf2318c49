package com.dorrelix.location.function.locus.cricle;

/** A point of an AnimatorPath, in view pixels. */
public class PathPoint {
    public float mX, mY;

    public PathPoint(float x, float y) {
        mX = x;
        mY = y;
    }
}
