package com.jalnetec.ui.tilemap.android;

import android.content.Context;
import android.os.SystemClock;
import android.view.animation.Interpolator;

/**
 * Steps a zoom change: while it runs the map is drawn scaled from the old level toward the new one
 * (scale 2^(levels) at the end); when it has run its time the renderer applies the new level.
 */
class ZoomAnimator {

    private static final long DURATION_MS = 300;

    private final TileMapView map;

    private final Interpolator interpolator;

    /** The scale the map is drawn at now. */
    float scale = 1f;

    private int fromLevel;

    private int targetLevel;

    private long startTime;

    private boolean active;

    ZoomAnimator(TileMapView map, Context context, Interpolator interpolator) {
        this.map = map;
        this.interpolator = interpolator;
    }

    /** Starts zooming from one level to another. */
    void start(int from, int to) {
        fromLevel = from;
        targetLevel = to;
        startTime = SystemClock.uptimeMillis();
        scale = 1f;
        active = true;
        map.postInvalidate();
    }

    /** Whether a zoom was started and not yet applied. */
    boolean isActive() {
        return active;
    }

    int getTargetLevel() {
        return targetLevel;
    }

    /** Moves the scale to the time now; true when no zoom runs or its time is over. */
    boolean isFinished() {
        if (!active) {
            return true;
        }
        float fraction = Math.min(1f, (SystemClock.uptimeMillis() - startTime) / (float) DURATION_MS);
        scale = (float) Math.pow(2, (targetLevel - fromLevel) * interpolator.getInterpolation(fraction));
        return fraction >= 1f;
    }

    /** The zoom was applied: the map is drawn unscaled again. */
    void stop() {
        active = false;
        scale = 1f;
    }
}
