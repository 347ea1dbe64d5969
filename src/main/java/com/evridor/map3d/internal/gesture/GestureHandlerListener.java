package com.evridor.map3d.internal.gesture;

import android.view.GestureDetector;
import android.view.MotionEvent;

import com.evridor.map3d.MapController;

/**
 * Receives the gestures GestureHandler recognises, as the map takes them: states are the
 * GestureParameters ones. The platform GestureDetector calls it for taps, long presses and (when
 * it also is an OnDoubleTapListener) double taps.
 */
public interface GestureHandlerListener extends GestureDetector.OnGestureListener {
    void onPan(int state, float x, float y, float velocityX, float velocityY);

    void onRotateAngle(int state, float angle, float velocity, float focusX, float focusY);

    void onTiltAngle(int state, float y);

    void onScale(int state, float scale, float velocity, float focusX, float focusY);

    boolean onTwoPointersTap(MotionEvent event);

    boolean onTwoPointersDoubleTap(MotionEvent event);

    void setOnMapLongClickListener(MapController.OnMapLongClickListener listener);
}
