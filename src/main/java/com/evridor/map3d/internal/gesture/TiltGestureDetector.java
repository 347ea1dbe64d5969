/*
 * Recognises two fingers moving up or down together and reports tilt callbacks with state 1
 * (begin), 2 (moving) or 3 (end) plus the fingers' mean y. Each call compares the current pointer
 * positions with those stored from the previous event and then stores the new ones, so the test
 * runs on per-event deltas. Once tilting has begun, every two-pointer move continues it regardless
 * of direction until an up, pointer-up or cancel arrives.
 */
package com.evridor.map3d.internal.gesture;

import android.content.Context;
import android.view.MotionEvent;

import com.evridor.billing.util.Nimlog;

/**
 * Utility class to detect if an event is a two-finger tilting gesture. The
 * detection is performed using touch events.
 */
public class TiltGestureDetector {
    private TiltGestureListener listener = null;
    private boolean tilting = false;
    private double y0 = 0.0;
    private double y1 = 0.0;

    private double x0 = 0.0;
    private double x1 = 0.0;

    /**
     * Per-event limits in pixels: the sideways drift each finger may make, the least vertical move
     * each finger must make, and the largest difference between the two fingers' moves.
     */
    private final float MAX_X_DRIFT = 20;
    private final float MIN_Y_MOVE = 2;
    private final float MAX_FINGER_SPREAD = 40;

    /**
     * Creates a detector whose {@link TiltGestureListener} will receive
     * tilting callback events.
     * 
     * @param context
     * @param listener The listener to pass the tilting gesture events to.
     */
    TiltGestureDetector(final Context context, final TiltGestureListener listener) {
        this.listener = listener;
    }

    /**
     * Handle tilting gestures.
     */
    public boolean onTouchEvent(MotionEvent event) {
        boolean consumeEvent = false;

        if (this.listener == null) {
            return false;
        }

        final int action = event.getAction();
        final int pointerCount = event.getPointerCount();

        // tilt states passed to the listener: 1 = begin, 2 = moving, 3 = end
        switch (action & MotionEvent.ACTION_MASK) {

            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_POINTER_UP:
                if (tilting) {
                    float iScreenY = (event.getY(0) + event.getY(1)) / 2;
                    consumeEvent = this.listener.onTilt(3, iScreenY);
                    tilting = false;
                }
                break;

            case MotionEvent.ACTION_MOVE:

                if (pointerCount == 2) {
                    double deltaY0 = event.getY(0) - y0;
                    double deltaY1 = event.getY(1) - y1;
                    double deltaX0 = event.getX(0) - x0;
                    double deltaX1 = event.getX(1) - x1;

                    // Starting needs both fingers moving the same vertical way by more than 2 px,
                    // each drifting less than 20 px sideways, with their moves differing by less
                    // than 40; dy 5 and 7 with dx 3 and 1 qualify.
                    if (((deltaY0 < 0) && (deltaY1 < 0) || (deltaY0 > 0) && (deltaY1 > 0)) && Math.abs(deltaX0) < MAX_X_DRIFT
                            && Math.abs(deltaX1) < MAX_X_DRIFT && Math.abs(deltaY0) > MIN_Y_MOVE && Math.abs(deltaY1) > MIN_Y_MOVE
                            && Math.abs(deltaY0 - deltaY1) < MAX_FINGER_SPREAD && Math.abs(deltaX0 - deltaX1) < MAX_FINGER_SPREAD
                            || tilting) {
                        // Begin is sent on the first qualifying move and moving on each later
                        // move, because tilting is set after the callback.
                        int iState = tilting ? 2 : 1;
                        if (this.listener != null) {
                            float iScreenY = (event.getY(0) + event.getY(1)) / 2;

                            Nimlog.i("TiltGestureDetector", "y0 = " + Double.toString(event.getY(0)) + " y1="
                                    + Double.toString(event.getY(1)));
                            consumeEvent = this.listener.onTilt(iState, iScreenY);
                            tilting = true;
                        }
                    }
                }

                break;

            case MotionEvent.ACTION_CANCEL:
                if (tilting) {
                    // Cancel reports the midpoint of the stored previous positions rather than
                    // that of the cancel event.
                    float iScreenY = (float) ((y0 + y1) / 2);
                    consumeEvent = this.listener.onTilt(3, iScreenY);
                    tilting = false;
                }
                break;
        }
        // Positions are stored after every event. Pointer 1 is stored only while a second pointer
        // exists, so after one-finger events x1 and y1 keep the last two-finger values.
        y0 = event.getY(0);
        x0 = event.getX(0);
        if (pointerCount > 1) {
            y1 = event.getY(1);
            x1 = event.getX(1);
        }
        return consumeEvent;
    }
}
