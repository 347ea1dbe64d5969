/*
 * Wraps one platform ScaleGestureDetector and forwards its begin, scale and end callbacks to a
 * CustomScaleGestureListener. It passes this wrapper rather than the platform detector, so
 * listeners read span, factor, focus and time only through the getters here. Touch events must be
 * fed through onTouchEvent for any callback to fire.
 */
package com.evridor.map3d.internal.gesture;

import android.content.Context;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

/**
 * Pinch detection on the platform ScaleGestureDetector, reporting to a CustomScaleGestureListener
 * with the focus point as the location in the view.
 */
public class CustomScaleGestureDetector {
    private final ScaleGestureDetector detector;

    CustomScaleGestureDetector(Context context, final CustomScaleGestureListener listener) {
        detector = new ScaleGestureDetector(context, new ScaleGestureDetector.OnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector d) {
                // The listener's return is handed back unchanged; on the platform detector, false
                // from onScale means the factor keeps accumulating from the last consumed event.
                return listener.onScale(CustomScaleGestureDetector.this);
            }

            @Override
            public boolean onScaleBegin(ScaleGestureDetector d) {
                return listener.onScaleBegin(CustomScaleGestureDetector.this);
            }

            @Override
            public void onScaleEnd(ScaleGestureDetector d) {
                listener.onScaleEnd(CustomScaleGestureDetector.this);
            }
        });
    }

    public boolean onTouchEvent(MotionEvent event) {
        return detector.onTouchEvent(event);
    }

    public float getScaleFactor() {
        return detector.getScaleFactor();
    }

    public float getCurrentSpan() {
        return detector.getCurrentSpan();
    }

    public float getLocationInViewX() {
        return detector.getFocusX();
    }

    public float getLocationInViewY() {
        return detector.getFocusY();
    }

    /**
     * Time of the current event, in milliseconds.
     */
    public long getCurrentTime() {
        return detector.getEventTime();
    }
}
