/*
 * Connects the Android surface lifecycle and touch input to the native map controller. The map is
 * created on a surfaceCreated call while isCreated is false. After that, each new surface goes
 * only to the surface controller, while size changes reach both controllers. Touch events are fed
 * to GestureHandler, which calls back into this view's gesture methods. Each of those builds a
 * GestureParameters carrying the view size and passes it to handleViewGesture. A paused flag
 * blocks redraw requests between onPause and onResume.
 */
package com.evridor.map3d.internal;

import android.app.Activity;
import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.evridor.common.data.Coordinates;
import com.evridor.common.data.Point;
import com.evridor.map3d.MapController;
import com.evridor.map3d.MapGestureSettings;
import com.evridor.map3d.internal.gesture.GestureHandler;
import com.evridor.map3d.internal.gesture.GestureHandlerListener;
import com.evridor.map3d.internal.gesture.GestureParameters;
import com.evridor.map3d.internal.jni.NativeMapController;
import com.evridor.map3d.internal.nbui.NativeMapSurfaceController;

/**
 * The surface the map draws on. Its first surface makes the map (createMap); later surfaces and
 * size changes go to the native surface controller. Touches go through GestureHandler and come
 * back here as gestures, which are handed to the map as GestureParameters; taps on the compass
 * go to the controller and long presses to the long-click listener.
 */
public class MapSurfaceView extends SurfaceView
        implements SurfaceHolder.Callback, GestureHandlerListener, GestureDetector.OnDoubleTapListener {

    private final NativeMapController nativeMapController;
    private final NativeMapSurfaceController surfaceController;
    private final GestureHandler gestureHandler;
    private final MapController mapController;
    /**
     * Set through setOnMapLongClickListener; while null, long presses are ignored.
     */
    private MapController.OnMapLongClickListener longClickListener;
    /**
     * True between onPause and onResume; while true, updateView asks for no redraw.
     */
    private boolean paused = false;

    public MapSurfaceView(Context context, NativeMapController nativeMapController,
            NativeMapSurfaceController surfaceController, MapController mapController) {
        super(context);
        this.nativeMapController = nativeMapController;
        this.surfaceController = surfaceController;
        this.mapController = mapController;
        // GestureHandler gets this view as its listener, so recognised gestures come back to
        // onPan, onScale and the other callbacks below.
        this.gestureHandler = new GestureHandler(context, this, mapController);
        gestureHandler.startDetector(this);
        nativeMapController.setOnToastEnabledListener(surfaceController);
        // Registering the callback is what makes surfaceCreated, surfaceChanged and
        // surfaceDestroyed run; without it the map would never be created.
        getHolder().addCallback(this);
    }

    // surface

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        // The first surface creates the map. A later one, arriving after a surfaceDestroyed, is
        // only handed to the surface controller.
        if (!nativeMapController.isCreated()) {
            Context context = getContext();
            // The Activity is passed only when the view's context is one; otherwise null goes in
            // that slot beside the application context. The third argument is always null here.
            nativeMapController.createMap(surfaceController, holder.getSurface(), null,
                    context instanceof Activity ? context : null, context.getApplicationContext());
        } else {
            surfaceController.onSurfaceCreated(holder.getSurface());
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        // The size goes to both controllers, native map first.
        nativeMapController.changeSurfaceSize(width, height);
        surfaceController.changeSurfaceSize(width, height);
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        // Only the surface controller is told; the native map stays created, so the next
        // surfaceCreated takes the else branch above.
        surfaceController.onSurfaceDestroyed();
    }

    /**
     * Tells the map the surface's content has to be drawn again.
     */
    public void updateView() {
        if (!paused) {
            surfaceController.onSurfaceUpdated(getHolder().getSurface());
        }
    }

    public void onPause() {
        paused = true;
        // Also switches the native map into background mode; onResume reverses both steps.
        nativeMapController.setBackground(true);
    }

    public void onResume() {
        paused = false;
        nativeMapController.setBackground(false);
    }

    public void destroyView() {
        // Removing the callback first stops further surface events from reaching this view; the
        // surface controller is then told the surface is gone.
        getHolder().removeCallback(this);
        surfaceController.onSurfaceDestroyed();
    }

    // gestures

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // If GestureHandler consumes the event, SurfaceView's own handling is skipped; otherwise
        // that handling decides the return value.
        return gestureHandler.onTouchEvent(event) || super.onTouchEvent(event);
    }

    public MapGestureSettings getGestureSettings() {
        return gestureHandler.getGestureSettings();
    }

    public void setGestureSettings(MapGestureSettings settings) {
        gestureHandler.setGestureSettings(settings);
    }

    public void setPositionLocked(boolean locked) {
        gestureHandler.lockPosition(locked);
    }

    public void setOnUnlockedListener(MapController.OnUnlockedListener listener) {
        gestureHandler.setOnUnlockedListener(listener);
    }

    @Override
    public void setOnMapLongClickListener(MapController.OnMapLongClickListener listener) {
        longClickListener = listener;
    }

    public void stopCurrentAnimations() {
        nativeMapController.stopCurrentAnimations();
    }

    /**
     * Every gesture carries the view's current width and height with its location, for example a
     * tap at (100, 200) in a 1080 by 1920 view. Callers set any gesture-specific fields
     * afterwards.
     */
    private GestureParameters parameters(int type, int state, float x, float y) {
        GestureParameters parameters = new GestureParameters();
        parameters.gestureType = type;
        parameters.state = state;
        parameters.locationInViewX = x;
        parameters.locationInViewY = y;
        parameters.viewSizeX = getWidth();
        parameters.viewSizeY = getHeight();
        return parameters;
    }

    /**
     * Shortcut for gestures that need nothing beyond type, state and location.
     */
    private void gesture(int type, int state, float x, float y) {
        nativeMapController.handleViewGesture(parameters(type, state, x, y));
    }

    @Override
    public void onPan(int state, float x, float y, float velocityX, float velocityY) {
        GestureParameters parameters = parameters(GestureParameters.Transformation_Move, state, x, y);
        parameters.velocityInViewX = velocityX;
        parameters.velocityInViewY = velocityY;
        nativeMapController.handleViewGesture(parameters);
    }

    @Override
    public void onRotateAngle(int state, float angle, float velocity, float focusX, float focusY) {
        GestureParameters parameters = parameters(GestureParameters.Transformation_RotateAngle, state, focusX,
                focusY);
        parameters.rotationAngle = angle;
        parameters.rotationVelocity = velocity;
        nativeMapController.handleViewGesture(parameters);
    }

    /**
     * y is the fingers' mean height on screen.
     */
    @Override
    public void onTiltAngle(int state, float y) {
        // Tilt uses only the vertical position, so x is sent as 0.
        nativeMapController.handleViewGesture(parameters(GestureParameters.Transformation_TiltAngle, state, 0, y));
    }

    /**
     * scale is the factor since the pinch began.
     */
    @Override
    public void onScale(int state, float scale, float velocity, float focusX, float focusY) {
        GestureParameters parameters = parameters(GestureParameters.Transformation_Scale, state, focusX, focusY);
        parameters.scale = scale;
        parameters.scaleVelocity = velocity;
        nativeMapController.handleViewGesture(parameters);
    }

    @Override
    public boolean onTwoPointersTap(MotionEvent event) {
        // The location is the midpoint of the first two pointers: fingers at (100, 300) and (300,
        // 500) give (200, 400).
        gesture(GestureParameters.Transformation_TwoFingerTap, GestureParameters.GestureStateRecognized,
                (event.getX(0) + event.getX(1)) / 2, (event.getY(0) + event.getY(1)) / 2);
        return true;
    }

    @Override
    public boolean onTwoPointersDoubleTap(MotionEvent event) {
        gesture(GestureParameters.Transformation_TwoFingerDoubleTap, GestureParameters.GestureStateRecognized,
                (event.getX(0) + event.getX(1)) / 2, (event.getY(0) + event.getY(1)) / 2);
        return true;
    }

    @Override
    public boolean onSingleTapConfirmed(MotionEvent event) {
        // A tap on the compass is consumed by clickCompass; only when that returns false does the
        // tap reach the map as a gesture.
        if (!nativeMapController.clickCompass(event.getX(), event.getY())) {
            gesture(GestureParameters.Transformation_Tap, GestureParameters.GestureStateRecognized, event.getX(),
                    event.getY());
        }
        // Returns true in both branches, marking the tap as handled.
        return true;
    }

    @Override
    public boolean onDoubleTap(MotionEvent event) {
        gesture(GestureParameters.Transformation_DoubleTap, GestureParameters.GestureStateRecognized, event.getX(),
                event.getY());
        return true;
    }

    @Override
    public void onLongPress(MotionEvent event) {
        // The screen point is truncated to whole pixels before projection. A null result from
        // fromScreenLocation is dropped without calling the listener.
        if (longClickListener != null) {
            Coordinates coordinates = mapController.getProjection()
                    .fromScreenLocation(new Point((int) event.getX(), (int) event.getY()));
            if (coordinates != null) {
                longClickListener.onMapLongClick(coordinates);
            }
        }
    }

    @Override
    public boolean onDown(MotionEvent event) {
        // Returning true reports the down event as handled. The callbacks below decline or ignore
        // their events; drags and pinches reach this view through onPan, onScale and the other
        // GestureHandlerListener methods.
        return true;
    }

    @Override
    public void onShowPress(MotionEvent event) {
    }

    @Override
    public boolean onSingleTapUp(MotionEvent event) {
        return false;
    }

    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        return false;
    }

    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        return false;
    }

    /**
     * Only the double tap itself is acted on, in onDoubleTap; the events inside it are not.
     */
    @Override
    public boolean onDoubleTapEvent(MotionEvent event) {
        return false;
    }
}
