package com.evridor.map3d.internal.gesture;

import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;

/**
 * Holds the GestureHandler. Touch events are passed unchanged to the platform GestureDetector,
 * which calls the listener given at construction.
 */
public class GestureHandler$GestureHandlerDetector extends GestureDetector {

    final com.evridor.map3d.internal.gesture.GestureHandler handler;

    public  GestureHandler$GestureHandlerDetector(com.evridor.map3d.internal.gesture.GestureHandler handler, Context context, OnGestureListener listener) {
        super(context, listener);
        this.handler = handler;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event)
    {

        return super.onTouchEvent(event);
    }
}
