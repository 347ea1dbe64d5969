/*
 * Holds shared integer codes and defaults for the gesture package: gesture states passed to
 * listener callbacks, default thresholds for the detectors, transformation type codes, and a
 * holder of public fields describing one gesture.
 */
package com.evridor.map3d.internal.gesture;

public class GestureParameters {
	/**
	 * Passed as the state argument of the pan, rotate, tilt and scale callbacks; the handlers
	 * compare against GestureStateEnded to end a transform.
	 */
	public static final int GestureStatePossible       = 0;
	public static final int GestureStateBegan          = 1;
	public static final int GestureStateChanged        = 2;
	public static final int GestureStateEnded          = 3;
	public static final int GestureStateCancelled      = 4;
	public static final int GestureStateFailed         = 5;
	public static final int GestureStateRecognized     = 6;

	/**
	 * PanGestureDetector passes this through Utilities.dipToPix to get its pan start distance in
	 * pixels.
	 */
	public final static int PAN_THRESHOLD_DEFAULT = 21;
	public final static float ROTATE_THRESHOLD_LOCKED = 0.26f;

	public final static float ROTATE_THRESHOLD_DEFAULT = 0.11f;
	public final static int SCALE_THRESHOLD_SPAN_DEFAULT = 60;
	public final static long SCALE_THRESHOLD_STABILIZE_TIME_DEFAULT = 128;


	/**
	 * Values 0 to 4 match GestureHandler's own transform constants. These fields are not final.
	 */
	public static int Transformation_None = 0;
	public static int Transformation_Move = 1;
	public static int Transformation_TiltAngle = 2;
	public static int Transformation_RotateAngle = 3;
	public static int Transformation_Scale = 4;
	public static int Transformation_Tap = 5;
	public static int Transformation_DoubleTap = 6;
	public static int Transformation_TwoFingerTap = 7;
	public static int Transformation_LongPress = 8;
	public static int Transformation_TwoFingerDoubleTap = 9;



	/**
	 * Plain per-gesture values, one field group for each kind of gesture as the trailing comments
	 * note.
	 */
	public int gestureType;
	public int	state;

	public float scale; 		// used in pinch

	public float viewSizeX;
	public float viewSizeY;

	public float locationInViewX; 	// used in tap and scale
	public float locationInViewY; 	// used in tap and scale

	public float velocityInViewX; // used in flick
	public float velocityInViewY; // used in flick

	public float rotationVelocity; // used in rotation
	public float rotationAngle; // the angle of rotation

	public float scaleVelocity; // used in scale

	public float tiltAngle;
}
