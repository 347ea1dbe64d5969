package com.evridor.map3d.internal.gesture;

/**
 * Receives one-finger pans from PanGestureDetector. x and y are the finger's position.
 */
interface PanGestureListener {
    boolean onPan(int state, float x, float y, float velocityX, float velocityY);

    /**
     * The finger moved far enough to release a locked camera position.
     */
    void onUnlock();
}
