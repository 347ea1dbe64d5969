package com.evridor.map3d.internal.gesture;

/**
 * Receives two-finger rotations from RotateGestureDetector. angle is the fingers' angle in
 * degrees.
 */
interface RotateGestureListener {
    boolean onRotate(int state, float angle, float velocity, float focusX, float focusY);

    /**
     * The fingers turned far enough to release a locked camera position.
     */
    void onUnlock();
}
