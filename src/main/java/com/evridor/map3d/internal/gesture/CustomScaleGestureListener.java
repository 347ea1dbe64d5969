/*
 * Callbacks for a pinch: begin once, then scale repeatedly, then end, each given the wrapper
 * detector.
 */
package com.evridor.map3d.internal.gesture;

/**
 * Receives pinches from CustomScaleGestureDetector.
 */
interface CustomScaleGestureListener {
    boolean onScale(CustomScaleGestureDetector detector);

    boolean onScaleBegin(CustomScaleGestureDetector detector);

    void onScaleEnd(CustomScaleGestureDetector detector);
}
