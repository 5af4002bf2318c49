/*
 * setBitmap and setPointList store their input and redraw; startAnimation runs progress from 0 to
 * 1 over the given milliseconds and redraws on every frame. Each onDraw rebuilds the whole path
 * from the points and the current smoothness, measures it, and draws only the first progress
 * fraction of it. setLineSmoothness does not redraw by itself; the new value shows at the next
 * draw.
 */
package com.dorrelix.location.function.locus;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathMeasure;
import android.graphics.Point;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * Replays a track over a map snapshot: the line through the points (straight at smoothness 0, curved up to
 * 1) grows from the first point to the last while the animation runs, with a dot at its head.
 */
public class BezierView extends View {
    private final Paint line = new Paint(Paint.ANTI_ALIAS_FLAG), dot = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Bitmap bitmap;
    private List<Point> points = new ArrayList<>();
    /**
     * smoothness is stored halved, in 0 to 0.5; progress stays 0 until an animation runs, so only
     * the dot at the first point shows.
     */
    private float smoothness, progress;
    private ValueAnimator animator;

    public BezierView(Context context, AttributeSet attrs) {
        super(context, attrs);
        line.setStyle(Paint.Style.STROKE);
        line.setStrokeWidth(8);
        line.setColor(Color.rgb(0x1E, 0x90, 0xFF));
        dot.setColor(Color.rgb(0xFF, 0x66, 0x00));
    }

    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
        invalidate();
    }

    public void setPointList(List<Point> points) {
        this.points = new ArrayList<>(points);
        invalidate();
    }

    public void setLineSmoothness(float smoothness) {
        // Clamps to 0..1, then halves, e.g. 1.4 becomes 0.5 and -0.2 becomes 0.
        this.smoothness = Math.max(0, Math.min(1, smoothness)) / 2;
    }

    public void startAnimation(int duration) {
        // Cancels any running animation first, so two animators never write progress at once.
        stopAnimation();
        animator = ValueAnimator.ofFloat(0, 1).setDuration(duration);
        animator.addUpdateListener(a -> {
            progress = (float) a.getAnimatedValue();
            invalidate();
        });
        animator.start();
    }

    public void stopAnimation() {
        if (animator != null) {
            animator.cancel();
            animator = null;
        }
    }

    private Path path() {
        Path path = new Path();
        for (int i = 0; i < points.size(); i++) {
            Point p = points.get(i);
            if (i == 0) {
                path.moveTo(p.x, p.y);
                continue;
            }
            // Neighbours are clamped at the ends. Each control point moves along the chord of the
            // neighbours: with points (0,0), (10,0), (20,10) and a stored smoothness of 0.25,
            // segment 1 gets controls (2.5,0) and (5,-2.5); at 0 the controls sit on the
            // endpoints, giving a straight line.
            Point a = points.get(Math.max(i - 2, 0)), b = points.get(i - 1), c = points.get(Math.min(i + 1, points.size() - 1));
            path.cubicTo(b.x + smoothness * (p.x - a.x), b.y + smoothness * (p.y - a.y),
                    p.x - smoothness * (c.x - b.x), p.y - smoothness * (c.y - b.y), p.x, p.y);
        }
        return path;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (bitmap != null) {
            canvas.drawBitmap(bitmap, 0, 0, null);
        }
        if (points.isEmpty()) {
            return;
        }
        PathMeasure measure = new PathMeasure(path(), false);
        Path done = new Path();
        float length = measure.getLength() * progress;
        measure.getSegment(0, length, done, true);
        canvas.drawPath(done, line);
        // The dot defaults to the first point: for a single point the path length is 0 and
        // getPosTan leaves head unchanged.
        float[] head = {points.get(0).x, points.get(0).y};
        measure.getPosTan(length, head, null);
        canvas.drawCircle(head[0], head[1], 14, dot);
    }
}
