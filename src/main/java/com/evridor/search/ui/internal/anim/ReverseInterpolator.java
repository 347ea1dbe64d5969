/*
 * Mirrors a wrapped interpolator by taking how far its output is from 1, so a linear input of 0.25
 * yields 0.75.
 */
package com.evridor.search.ui.internal.anim;

import android.view.animation.Interpolator;

public class ReverseInterpolator implements Interpolator {

    private Interpolator interpolator;

    public ReverseInterpolator(Interpolator interpolator) {
        this.interpolator = interpolator;
    }

    @Override
    public float getInterpolation(float v) {
        return Math.abs(interpolator.getInterpolation(v) - 1);
    }
}
