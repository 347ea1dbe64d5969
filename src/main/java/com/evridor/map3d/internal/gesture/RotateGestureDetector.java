/*
 * Turns two-finger touch sequences into rotate callbacks with state 1 (begin), 2 (moving) or 3
 * (end), and into unlock callbacks. A pointer-down that leaves exactly two pointers records the
 * starting finger-line angle and copies of the event. Move events measure the turn from that angle
 * and start the gesture once it reaches a threshold that the damping value raises. Up or cancel
 * ends the gesture and computes a clamped angular velocity from the oldest and newest sampled
 * events, which are taken at most once per 100 ms. When locked, the camera position saved at
 * pointer-down is restored on release, and the end callback reports zero velocity.
 */
package com.evridor.map3d.internal.gesture;

import android.content.Context;
import android.view.MotionEvent;

import com.evridor.billing.util.Nimlog;
import com.evridor.map3d.MapController;
import com.evridor.map3d.model.CameraParameters;

import java.util.LinkedList;

/**
 * Detect consecutive two-fingers gesture on the screen. The detection is
 * performed using touch events.
 */
public class RotateGestureDetector {

    /**
     * Minimum gap between two events stored in the history, so the velocity is measured over at
     * least this span.
     */
    private static final int MIN_SAMPLE_INTERVAL_MS = 100;

    private MapController mapController;

    private RotateGestureListener listener = null;

    private boolean inProgress = false;

    private float startAngle = 0;

    /**
     * Base start threshold in radians, about 6.3 degrees; each damping unit adds 0.1 rad, so
     * dampValue 2 needs 0.31 rad.
     */
    private float angleThreshold = 0.11f;

    private MotionEvent lastSampleEvent = null;

    private MotionEvent startEvent = null;

    /**
     * Camera position captured at pointer-down while locked and restored on release; it is cleared
     * after every up or cancel.
     */
    private CameraParameters savedCameraParameters;

    /**
     * Degrees per second computed at the last release, clamped to plus or minus MAX_VELOCITY.
     */
    private float angularVelocity = Float.NaN;

    private boolean locked = false;

    private static final float DAMPING_STEP = 0.1f;

    /**
     * Integer multiplier for DAMPING_STEP that is added to the start threshold.
     */
    private int dampValue = 0;

    /**
     * Holds copies obtained through MotionEvent.obtain; any entry evicted from the front is
     * recycled, which keeps at most historySize entries after each add.
     */
    private LinkedList eventHistory = new LinkedList();

    /**
     * Two samples are enough because the velocity uses only the first and last entries.
     */
    private int historySize = 2;

    /**
     * Velocity clamp in degrees per second.
     */
    private final int MAX_VELOCITY = 540;

    /**
     * Creates a detector that passes rotating gestures to the given listener.
     * 
     * @param context
     * @param listener The listener to pass the rotating gesture events to.
     * @param mapController The map controller.
     */
    RotateGestureDetector(final Context context, final RotateGestureListener listener, final MapController mapController) {
        this.listener = listener;
        this.mapController = mapController;
    }

    /**
     * Reference angle in radians for move events. It is set at pointer-down and reset once when
     * the gesture starts, so afterwards iAngle is the total turn since the start.
     */
    private float lastAngle = 0;

    /**
     * Resolve two-fingers rotating gesture
     * 
     * @param event The motion event.
     * @return The result of the listener's rotate callback for a move event,
     *         else false.
     */
    public boolean onTouchEvent(MotionEvent event) {
        boolean consumeEvent = false;

        if (null != this.listener) {
            final int action = event.getAction();
            final int pointerCount = event.getPointerCount();
            float angle = 0;

            // rotate states passed to the listener: 1 = begin, 2 = moving, 3 = end
            switch (action & MotionEvent.ACTION_MASK) {
                case MotionEvent.ACTION_POINTER_DOWN:
                    // Only a pointer-down that leaves exactly two pointers starts tracking; a
                    // third finger landing is ignored.
                    if (pointerCount == 2) {
                        startAngle = getAngle(event);
                        lastAngle = startAngle;
                        // Copies are kept because the incoming event is not held beyond this call;
                        // startEvent keeps the original midpoint for the locked release.
                        startEvent = MotionEvent.obtain(event);
                        lastSampleEvent = MotionEvent.obtain(event);
                        if (locked) {
                            savedCameraParameters = mapController.getCameraPosition();
                        }
                        // The history restarts with the pointer-down copy as its only entry, the
                        // same object that lastSampleEvent refers to.
                        eventHistory.clear();
                        eventHistory.add(lastSampleEvent);
                    }
                    break;

                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_POINTER_UP:
                case MotionEvent.ACTION_CANCEL:
                    // A release before the gesture has started only clears the saved camera below.
                    if (this.inProgress) {
                        // The end angle is the absolute finger-line angle in degrees, not a delta,
                        // and it is negated like the move callbacks.
                        angle = (float) Math.toDegrees(getAngle(event));
                        float iScreenX = (event.getX(0) + event.getX(1)) / 2;
                        float iScreenY = (event.getY(0) + event.getY(1)) / 2;

                        // With fewer than two samples the release event is always appended, so
                        // velocity has two distinct endpoints; otherwise it is appended only if
                        // more than 100 ms after the last sample.
                        if (eventHistory.size() < historySize) {
                            lastSampleEvent = MotionEvent.obtain(event);
                            eventHistory.add(lastSampleEvent);
                            if (eventHistory.size() > historySize) {
                                ((MotionEvent) eventHistory.removeFirst()).recycle();
                            }
                        } else if (null != lastSampleEvent) {
                            if (event.getEventTime() - lastSampleEvent.getEventTime() > MIN_SAMPLE_INTERVAL_MS) {
                                lastSampleEvent = MotionEvent.obtain(event);
                                eventHistory.add(lastSampleEvent);
                                if (eventHistory.size() > historySize) {
                                    ((MotionEvent) eventHistory.removeFirst()).recycle();
                                }
                            }
                        }

                        // Velocity runs from the oldest to the newest kept sample.
                        angularVelocity = getAngularVelocity((MotionEvent) eventHistory.getFirst(), (MotionEvent) eventHistory
                                .getLast());

                        // Unlocked releases report the release midpoint and the measured velocity.
                        // Locked releases report the starting midpoint with zero velocity and then
                        // move the camera back to the saved parameters.
                        if (!locked) {
                            this.listener.onRotate(3, -angle, angularVelocity, iScreenX, iScreenY);
                        } else if (locked && savedCameraParameters != null) {
                            iScreenX = (startEvent.getX(0) + startEvent.getX(1)) / 2;
                            iScreenY = (startEvent.getY(0) + startEvent.getY(1)) / 2;
                            this.listener.onRotate(3, -angle, 0, iScreenX, iScreenY);
                            mapController.moveTo(savedCameraParameters);

                        }
                        // Per-gesture state is reset so the next pointer-down starts fresh.
                        inProgress = false;

                        if (null != lastSampleEvent) {
                            lastSampleEvent.recycle();
                            lastSampleEvent = null;
                        }

                        if (null != startEvent) {
                            startEvent.recycle();
                            startEvent = null;
                        }

                        eventHistory.clear();
                    }
                    savedCameraParameters = null;
                    break;

                case MotionEvent.ACTION_MOVE:
                    if (pointerCount == 2) {
                        int state = 2;
                        angle = getAngle(event);

                        // The difference is taken the short way round, because angles lie in (0,
                        // 2π]; for example 6.2 against 0.1 gives 6.1, which folds to about 0.18.
                        float iAngle = Math.abs(angle - lastAngle);

                        if (iAngle > Math.PI) {
                            iAngle = (float) Math.abs(2 * Math.PI - iAngle);
                        }

                        // With dampValue 0 the turn must reach 0.11 rad. On start, iAngle is
                        // zeroed and the reference is rebased, so the begin callback never
                        // triggers an unlock.
                        if (!inProgress && iAngle >= angleThreshold + dampValue * DAMPING_STEP) {
                            inProgress = true;
                            iAngle = 0;
                            lastAngle = angle;
                            state = 1;
                        }

                        if (inProgress) {
                            // Move samples are added only after the gesture has started and only
                            // if more than 100 ms have passed since the previous sample.
                            if (null != lastSampleEvent) {
                                if (event.getEventTime() - lastSampleEvent.getEventTime() > MIN_SAMPLE_INTERVAL_MS) {
                                    lastSampleEvent = MotionEvent.obtain(event);
                                    eventHistory.add(lastSampleEvent);
                                    if (eventHistory.size() > historySize) {
                                        ((MotionEvent) eventHistory.removeFirst()).recycle();
                                    }
                                }
                            }

                            // Move callbacks report the negated absolute angle in degrees with
                            // zero velocity, and the listener's return value decides whether the
                            // event is consumed.
                            consumeEvent = this.listener.onRotate(state, -(float) Math.toDegrees(angle), 0,
                                    (event.getX(0) + event.getX(1)) / 2, (event.getY(0) + event.getY(1)) / 2);
                            Nimlog.i("RotateGestureDetector", "angle = " + Float.toString(iAngle));
                            checkUnlock(iAngle);
                        }
                    }

                    break;
            }
        }

        return consumeEvent;
    }

    /**
     * Notify the listener to unlock when a locked rotation exceeds the unlock
     * angle
     * 
     * @param iAngle
     */
    private void checkUnlock(float iAngle) {
        // 0.26 rad is about 15 degrees; while locked, onUnlock fires on every move beyond it, not
        // just once.
        if (iAngle > 0.26f) {
            if (locked) {
                this.listener.onUnlock();
            }
        }
    }

    /**
     * Calculate the angle of two fingers' pointers
     * 
     * @param event
     * @return angle of two pointers
     */
    private float getAngle(MotionEvent event) {
        // Vector from pointer 1 to pointer 0. atan2 gives (-π, π], and adding π shifts the result
        // to (0, 2π]; pointer 0 directly right of pointer 1 gives π.
        float x = event.getX(0) - event.getX(1);
        float y = event.getY(0) - event.getY(1);
        Nimlog.i("GestureHandler", "delta_x = " + Float.toString(x) + " delta_y = " + Double.toString(y));
        return (float) (Math.PI + Math.atan2(y, x));

    }

    /**
     * Calculate angular velocity
     * 
     * @param lastEvent
     * @param event
     * @return angular velocity
     */
    private float getAngularVelocity(MotionEvent lastEvent, MotionEvent event) {
        float angularVelocity = 0;
        if ((lastEvent != null) && (event != null)) {
            float lastRotationAngle = getAngle(lastEvent);
            float rotationAngle = getAngle(event);
            // Older angle minus newer angle in degrees, wrapped into [-180, 180]; 350 against 10
            // gives 340, then -20.
            float deltaDegreeAngle = (float) Math.toDegrees(lastRotationAngle) - (float) Math.toDegrees(rotationAngle);
            while (deltaDegreeAngle > 180) {
                deltaDegreeAngle -= 360;
            }
            while (deltaDegreeAngle < -180) {
                deltaDegreeAngle += 360;
            }
            // The delta per millisecond times 1000 gives degrees per second; -20 over 50 ms is
            // -400.
            angularVelocity = (deltaDegreeAngle) / (event.getEventTime() - lastEvent.getEventTime()) * 1000;
        }
        // Clamped symmetrically, so 700 becomes 540 and -700 becomes -540.
        if (angularVelocity > 0) {
            return (angularVelocity > MAX_VELOCITY) ? MAX_VELOCITY : angularVelocity;
        } else {
            return (angularVelocity < -MAX_VELOCITY) ? -MAX_VELOCITY : angularVelocity;
        }
    }

    /**
     * Whether the rotation action is in progress
     * 
     * @return true if in progress else false
     */
    public boolean isInProgress() {
        return inProgress;
    }

    /**
     * Each unit raises the start threshold by 0.1 rad; this only affects a gesture that has not
     * started yet.
     */
    public void setDampevalue(int dampValue) {
        this.dampValue = dampValue;
    }

    /**
     * The flag is read at pointer-down to save the camera and again at release. If it is turned on
     * after pointer-down, no camera was saved and the release sends no end callback.
     */
    public void setLocked(boolean locked) {
        this.locked = locked;

    }
}
