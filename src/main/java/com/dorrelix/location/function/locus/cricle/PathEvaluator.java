package com.dorrelix.location.function.locus.cricle;

import android.animation.TypeEvaluator;

/** Moves in a straight line from one path point to the next. */
public class PathEvaluator implements TypeEvaluator<PathPoint> {
    @Override
    public PathPoint evaluate(float t, PathPoint start, PathPoint end) {
        return new PathPoint(start.mX + t * (end.mX - start.mX), start.mY + t * (end.mY - start.mY));
    }
}
