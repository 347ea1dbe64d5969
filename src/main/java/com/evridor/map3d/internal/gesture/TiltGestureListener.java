package com.evridor.map3d.internal.gesture;

/**
 * Receives two-finger vertical drags from TiltGestureDetector, with the fingers' mean y.
 */
interface TiltGestureListener {
    boolean onTilt(int state, float y);
}
