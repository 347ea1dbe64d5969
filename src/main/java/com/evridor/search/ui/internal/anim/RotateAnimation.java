/*
 * Turns a view about the Y axis around a pivot while shrinking it with an eased scale. initialize
 * must run before applyTransformation, because it creates the Camera that applyTransformation
 * uses.
 */
package com.evridor.search.ui.internal.anim;

import android.graphics.Camera;
import android.graphics.Matrix;
import android.view.animation.Animation;
import android.view.animation.Transformation;

public class RotateAnimation extends Animation {
	private final float fromDegrees;
	private final float toDegrees;
	private final float centerX;
	private final float centerY;
	private final boolean reverse;
    private Camera camera;

	public static final double SCALE_FACTOR = 0.45d;

	public RotateAnimation(float fromDegrees, float toDegrees, float centerX, float centerY, boolean reverse) {
		this.fromDegrees = fromDegrees;
		this.toDegrees = toDegrees;
		this.centerX = centerX;
		this.centerY = centerY;
		this.reverse = reverse;
	}

	/**
	 * Falls along a sine curve from 1 at x = 0 to 0.55 at x = 1; x = 0.5 gives about 0.68.
	 */
	private static float easeScale(float x) {
        return (float) (1f - Math.sin(Math.PI / 2 * x) * SCALE_FACTOR);
    }

	@Override
	protected void applyTransformation(float interpolatedTime, Transformation t) {
		final float degrees = fromDegrees + ((toDegrees - fromDegrees) * interpolatedTime);

        Matrix matrix = t.getMatrix();

        camera.save();
        camera.rotateY(degrees);
        camera.getMatrix(matrix);
        camera.restore();

        // The camera rotates about the origin, so shifting by minus the pivot first and back
        // afterwards turns the view about (centerX, centerY).
        matrix.preTranslate(-centerX, -centerY);
        matrix.postTranslate(centerX, centerY);

        // With reverse set, the scale runs backwards and grows from 0.55 to 1.
        final float scale = easeScale(reverse ? 1.0f - interpolatedTime : interpolatedTime);
        matrix.preScale(scale, scale, centerX, centerY);
	}

	@Override
	public void initialize(int width, int height, int parentWidth, int parentHeight) {
		super.initialize(width, height, parentWidth, parentHeight);
		camera = new Camera();
	}
}
