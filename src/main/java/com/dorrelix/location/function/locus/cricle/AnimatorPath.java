package com.dorrelix.location.function.locus.cricle;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/** A polyline for ObjectAnimator: its points in order, animated with PathEvaluator. */
public class AnimatorPath {
    private final List<PathPoint> points = new ArrayList<>();

    public void moveTo(float x, float y) {
        points.clear();
        points.add(new PathPoint(x, y));
    }

    public void lineTo(float x, float y) {
        points.add(new PathPoint(x, y));
    }

    public Collection<PathPoint> getPoints() {
        return points;
    }
}
