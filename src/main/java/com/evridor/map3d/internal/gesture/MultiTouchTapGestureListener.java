package com.evridor.map3d.internal.gesture;

import android.view.MotionEvent;

/**
 * Receives two-finger taps and double taps from MultiTouchTapGestureDetector.
 */
interface MultiTouchTapGestureListener {
    boolean OnTwoFingerTap(MotionEvent event);

    boolean OnTwoFingerDoubleTap(MotionEvent event);
}
