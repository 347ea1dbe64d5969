/*
 * A View that takes the map's touch events and passes each one through a chain of detectors. The
 * pan detector goes first. A two-pointer event it does not take then goes to the two-finger tap
 * detector, then tilt, then rotate and scale together, and the plain GestureDetector runs last on
 * every event. The detectors call back into this class. A single transformState makes a running
 * move, tilt, rotate or scale refuse competing gestures until it ends. Damping counters, set when
 * a gesture ends, drop by one per touch event and are pushed into the pan and rotate detectors to
 * hold them off. startDetector must run before any touch event or lockPosition, because it creates
 * the detectors.
 */
package com.evridor.map3d.internal.gesture;

import android.content.Context;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;

import com.evridor.map3d.MapController;
import com.evridor.map3d.MapGestureSettings;
import com.evridor.map3d.internal.MapSurfaceView;
import android.view.GestureDetector;
import android.util.Pair;
import com.evridor.billing.util.Nimlog;
import java.util.LinkedList;

public class GestureHandler
        extends View
        implements MultiTouchTapGestureListener, PanGestureListener, RotateGestureListener, TiltGestureListener {

    /**
     * These equal the platform's masked MotionEvent action codes for a secondary pointer going
     * down and up.
     */
    static final public int ACTION_POINTER_DOWN = 0x05;
    static final public int ACTION_POINTER_UP = 0x06;

    private static final int transformScaleValue = 4;
    /**
     * Values 0 to 4 are written as raw numbers in ScaleGestureListener, so changing them here
     * means changing those literals too.
     */
    private final int transformNone = 0;
    private final int transformMove = 1;
    private final int transformTiltAngle = 2;
    private final int transformRotateAngle = 3;
    private final int transformScale = 4;

    /**
     * While true, the pan and rotate detectors are locked, and onTouchEvent no longer stops camera
     * animations on touch down.
     */
    private boolean positionLocked;

    private GestureHandler.GestureHandlerDetector gestureDetector;
    GestureHandlerListener listener;
    private RotateGestureDetector rotateDetector;
    private CustomScaleGestureDetector scaleDetector;
    private TiltGestureDetector tiltDetector;
    private PanGestureDetector panDetector;
    private MultiTouchTapGestureDetector multiTouchTapDetector;
    /**
     * The one transform in progress. onPan, onRotate, onTilt and ScaleGestureListener each read it
     * to refuse a competing gesture and write it when they start or end.
     */
    int transformState = transformNone;
    /**
     * Set to this in the constructor; the callbacks and ScaleGestureListener reach the listener
     * through it.
     */
    GestureHandler self = null;

    /**
     * Counted in touch events: onTouchEvent takes one off each counter per event and passes the
     * pan and rotate values to their detectors, and the pan detector adds 100 px to its start
     * distance per unit. tapCooldown is set to 5 when a pinch ends, and two-finger taps are
     * ignored until it is back to 0.
     */
    int panDamping = 0;
    int rotateDamping = 0;
    int tapCooldown = 0;

    private MapSurfaceView mapSurfaceView;
    private MapController mapController;
    private MapController.OnUnlockedListener unlockedListener;

    //basic gesture thresholds
    //pixel distance threshold to start resizing events
    private final float scaleSpanThreshold = 65;

    private MapGestureSettings gestureSettings;


    /**
     * Only stores references and default settings; the detectors and the listener come from
     * startDetector.
     */
    public GestureHandler(Context context, MapSurfaceView mapSurfaceView, MapController mapController) {
        super(context);
        self = this;
        this.mapSurfaceView = mapSurfaceView;
        this.mapController = mapController;
        this.gestureSettings = new MapGestureSettings();
    }

    /**
     * Forwards to the listener and sets both damping counters to 10, so the ten touch events that
     * follow, such as the fingers lifting, need far more movement to start a pan or rotation.
     */
    @Override
    public boolean OnTwoFingerDoubleTap(MotionEvent event) {

        boolean consumed = false;
        if (self != null && self.listener != null) {
            //suppress pan and rotate for the next few events
            panDamping = 10;
            rotateDamping = 10;

            consumed = self.listener.onTwoPointersDoubleTap(event);

        }

        return consumed;
    }

    @Override
    public boolean OnTwoFingerTap(MotionEvent event) {
        boolean consumed = false;
        if (self != null && self.listener != null) {
            // After a pinch ends, tapCooldown is 5, so a two-finger tap reported within the next
            // five touch events returns false and reaches no listener.
            if (tapCooldown == 0) {
                //suppress pan and rotate for the next few events
                panDamping = 10;
                rotateDamping = 10;

                consumed = self.listener.onTwoPointersTap(event);
            }
        }

        return consumed;
    }

    public MapGestureSettings getGestureSettings() {
        return gestureSettings;
    }

    //methods to wrap structures needed by the gesture handler
    public int getMapViewWidth() {
        // PanGestureDetector uses this width for its unlock distance, which is 10% of it.
        return mapSurfaceView.getWidth();
    }

    public int getPointerCount(MotionEvent event) {
        if (event == null)
            return 1; //wrapper to avoid crashing on a missing event
        return event.getPointerCount();
    }

    public float getX(MotionEvent event, int pointerIndex) {
        if (event == null)
            return 0; //wrapper to avoid crashing on a missing event

        return event.getX(pointerIndex);
    }

    public float getY(MotionEvent event, int pointerIndex) {
        if (event == null)
            return 0; //wrapper to avoid crashing on a missing event

        return event.getY(pointerIndex);
    }


    public boolean isLocked() {
        return positionLocked;
    }

    /**
     * The unlocked listener fires only on a change from locked to unlocked, not when false is set
     * twice. The new state is then copied into the pan and rotate detectors, which exist only
     * after startDetector.
     */
    public void lockPosition(boolean locked) {
        if (positionLocked && !locked) {
            //notify listener that we unlocked
            if (unlockedListener != null) {
                unlockedListener.onUnlocked();
            }
        }

        positionLocked = locked;

        panDetector.setLocked(locked);
        rotateDetector.setLocked(locked);

    }

    @Override
    public boolean onKeyLongPress(int keyCode, KeyEvent event) {
        // Consumes every key long-press without acting on it.
        return true;
    }

    public boolean onOtherEvent(MotionEvent event) {
        return false;
    }

    /**
     * Pan is not gated by transformState: it is reset to none first, so a pan takes over whatever
     * transform was recorded. With a listener, the state becomes move until an Ended state
     * arrives. Without one, it stays none and the event is not claimed.
     */
    @Override
    public boolean onPan(int state, float x, float y, float vx, float vy) {
        transformState = transformNone;
        if (self != null && self.listener != null) {
            self.listener.onPan(state, x, y, vx, vy);
            if (state != GestureParameters.GestureStateEnded) {
                transformState = transformMove;
            } else {
                transformState = transformNone;
            }
            return true;
        }

        return false;
    }

    @Override
    public boolean onRotate(int state, float angle, float velocity, float focusX, float focusY) {
        // Rotation is accepted while idle, already rotating or scaling, so a twist and a pinch can
        // run together but never during a move or tilt. When the rotation ends, pan is damped for
        // ten events so fingers drifting apart do not start a pan.
        if (transformState == transformNone || transformState == transformRotateAngle
                || transformState == transformScale) {
            if (self != null && self.listener != null) {
                self.listener.onRotateAngle(state, angle, velocity, focusX, focusY);
                if (state != GestureParameters.GestureStateEnded) {
                    transformState = transformRotateAngle;
                } else {
                    transformState = transformNone;
                    panDamping = 10;
                }
                return true;
            }
        }

        return false;
    }

    @Override
    public boolean onTilt(int state, float velocity) {
        // Tilt starts only from idle or continues itself. Its end damps both pan and rotation,
        // because the fingers lifting would otherwise read as either.
        if (transformState == transformNone || transformState == transformTiltAngle) {
            if (self != null && self.listener != null) {
                self.listener.onTiltAngle(state, velocity);
                if (state != GestureParameters.GestureStateEnded) {
                    transformState = transformTiltAngle;
                } else {
                    transformState = transformNone;
                    panDamping = 10;
                    rotateDamping = 10;
                }
                return true;
            }
        }

        return false;
    }

    /**
     * The counters are decremented before the detectors see the event, so the value each detector
     * applies is already reduced. For example, a rotation end sets panDamping to 10; the next
     * event passes 9, raising the pan start distance by 900 px, and after ten events the extra is
     * gone.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        boolean handled = false;
        int pointerCount = event.getPointerCount();

        if (panDamping > 0)
            panDamping--;

        if (rotateDamping > 0)
            rotateDamping--;

        if (tapCooldown > 0)
            tapCooldown--;

        panDetector.setDampevalue(panDamping);
        rotateDetector.setDampevalue(rotateDamping);

        // Pan gets the first chance. When it claims the event, none of the two-pointer detectors
        // see it.
        if (gestureSettings.isScrollGesturesEnabled())
            handled = panDetector.onTouchEvent(event);

        //if the pan gesture was not detected
        if ((!handled) && (pointerCount == 2)) {

            //two finger taps count as zoom gestures
            if (gestureSettings.isZoomGesturesEnabled())
                multiTouchTapDetector.onTouchEvent(event);

            // The two-finger tap result is ignored. The tilt result alone decides whether rotate
            // and scale run.
            if (gestureSettings.isTiltGesturesEnabled())
                handled = tiltDetector.onTouchEvent(event);

            // Rotate and scale both see the same event and their results are OR'ed, so one
            // two-finger motion can both twist and pinch.
            if (!handled) {
                if (gestureSettings.isRotateGesturesEnabled())
                    handled = rotateDetector.onTouchEvent(event);

                if (gestureSettings.isZoomGesturesEnabled())
                    handled |= scaleDetector.onTouchEvent(event);
            }
        }

        // An unclaimed touch down while unlocked stops running camera animations, so the user's
        // drag is not fought by an animation.
        if (!handled && !isLocked()) {

            //stop all animations: user starts to control the camera manually
            if (event.getAction() == MotionEvent.ACTION_DOWN)
                mapSurfaceView.stopCurrentAnimations();
        }

        //the long tap gesture detector always runs, regardless of the gesture settings
        handled = handled | gestureDetector.onTouchEvent(event);

        return handled;
    }

    @Override
    public void onUnlock() {
        // Called by PanGestureDetector when a locked pan moves far enough. It goes through
        // lockPosition so the unlocked listener is told and both detectors drop their lock.
        lockPosition(false);
    }

    public void setGestureSettings(MapGestureSettings gestureSettings) {
        // A null argument is ignored and the current settings stay in effect.
        if (gestureSettings != null) this.gestureSettings = gestureSettings;
    }

    public void setOnMapLongClickListener(MapController.OnMapLongClickListener listener) {
        // Forwards to the gesture listener, so it needs startDetector to have set one first.
        this.listener.setOnMapLongClickListener(listener);
    }

    public void setOnUnlockedListener(MapController.OnUnlockedListener unlockedListener) {
        this.unlockedListener = unlockedListener;
    }

    /**
     * Creates every detector anew, which discards any gesture state they held. Most detectors
     * report back to this object, but the plain GestureDetector gets the listener directly, so its
     * tap and long-press callbacks skip the transformState checks. The scale detector reports to a
     * ScaleGestureListener that writes this handler's transformState and damping fields.
     */
    public void startDetector(GestureHandlerListener listener) {
        this.listener = listener;
        gestureDetector = new GestureHandler.GestureHandlerDetector(this, getContext(), this.listener);
        scaleDetector = new CustomScaleGestureDetector(getContext(), new GestureHandler.ScaleGestureListener(this));
        panDetector = new PanGestureDetector(getContext(), this, mapController);
        tiltDetector = new TiltGestureDetector(getContext(), this);
        rotateDetector = new RotateGestureDetector(getContext(), this, mapController);
        multiTouchTapDetector = new MultiTouchTapGestureDetector(getContext(), this);
    }

    public void startTracking(KeyEvent event) {
        event.startTracking();
    }

    /**
     * Behaves as a plain GestureDetector; its onTouchEvent only calls the superclass.
     */
    public static class GestureHandlerDetector extends GestureDetector {

        final com.evridor.map3d.internal.gesture.GestureHandler handler;

        public  GestureHandlerDetector(com.evridor.map3d.internal.gesture.GestureHandler handler, Context context, OnGestureListener listener) {
            super(context, listener);
            this.handler = handler;
        }

        @Override
        public boolean onTouchEvent(MotionEvent event)
        {

            return super.onTouchEvent(event);
        }
    }

    //transform states of the handler: 0 none, 1 move, 2 tilt, 3 rotate, 4 scale
    public static class ScaleGestureListener
    implements CustomScaleGestureListener
    {
        /**
         * Whether Began has been sent for the current pinch. onScale sends Began the first time
         * and Changed afterwards, and onScaleEnd reports Ended only if this is set.
         */
        private boolean scaleStarted;

        /**
         * Product of the detector's scale factors since onScaleBegin, clamped to the range 0.25 to
         * 4 after each multiply. For example, a begin factor of 1.0 followed by factors 2.0 and
         * 3.0 gives 2.0, then 6.0, which is clamped to 4.
         */
        private float accumulatedScale;
        private float scaleVelocity;

        /**
         * Span at begin or at the last accepted onScale call; 0 means there is no reference. A
         * pinch is accepted only once the span moves 65 px from it, or when the handler is already
         * in the scale state.
         */
        private float lastSpan;

        /**
         * Pairs of scale and event time in milliseconds, trimmed to two entries. The first and
         * last entries give the release velocity.
         */
        private LinkedList scaleHistory;
        private final int maxHistorySize = 2;
        private final static int minScaleIntervalMs = 100; //after this many milliseconds, we register a new entry for our scale history

        private final static float minSpanChange = 0.01f;

        /**
         * Turns the per-millisecond change into a per-second one. For example, scale 1.0 at 1000
         * ms and 1.5 at 1200 ms gives 0.5 / 200 * 1000 = 2.5 per second.
         */
        private final static float velocityScale = 1000;
        private final static float maxScaleVelocity = 800;

        private final static float maxScaleFactor = 4f;
        private final static float minScaleFactor = 0.25f;

        private float spanOffset;

        private float initialScale;


        final GestureHandler handler;

        public ScaleGestureListener(GestureHandler handler)
        {
            this.handler = handler;

            accumulatedScale = 1.0f;
            scaleVelocity = 0;
            scaleStarted = false;
            lastSpan = 0;
            spanOffset = 0;
            initialScale = 1.0f;
            scaleHistory = new LinkedList();
        }

        /**
         * Returns 0 when the history has fewer than two entries, the scale change is under 0.01,
         * the time difference is not positive, or the handler's transformState is 0. onScaleEnd
         * therefore has to call this before resetting the state to 0.
         */
        private float computeScaleVelocity(LinkedList history)
        {
            float velocity = 0.0f;

            if(history != null && history.size() > 1 )
            {
                if (accumulatedScale <= 0f) {
                    return 0.0f;
                }

                Pair start = (Pair) history.getFirst();
                Pair end = (Pair) history.getLast();

                float deltaSpan = (Float) end.first - (Float) start.first;
                float deltaTime = (Float) end.second - (Float) start.second;

                //Make sure we have the minimum span change and a scaling that isn't already over
                boolean minSpanSatisfied = !(Math.abs(deltaSpan) < minSpanChange);

                if (minSpanSatisfied && !(deltaTime <= 0f) && handler.transformState != 0) {
                    velocity = (deltaSpan / deltaTime) * velocityScale;
                }
            }

            return velocity;
        }


        @Override
        public boolean onScale(CustomScaleGestureDetector detector)
        {
            Nimlog.i("SCALE", "onscale " + detector.getScaleFactor());

            boolean handled = true;

            // Any pinch arriving during a pan is refused outright.
            if (handler.transformState == 1) // moving: we should not be here in the first place
                handled = false;
            else if ((lastSpan != 0 && !(Math.abs(detector.getCurrentSpan() - lastSpan) < 65.0f)) // span threshold in pixels
                    || (handler.transformState == 4)) {

                // Velocity is only reported at the end; every Changed call sends 0.
                scaleVelocity = 0.0f;

                accumulatedScale *= detector.getScaleFactor();

                accumulatedScale = accumulatedScale > maxScaleFactor ? maxScaleFactor : accumulatedScale;
                accumulatedScale = accumulatedScale < minScaleFactor ? minScaleFactor : accumulatedScale;

                // Tilt refuses the pinch. Idle and rotation switch the handler to the scale state,
                // which also lets later events skip the 65 px test.
                switch (handler.transformState) {

                    case 0: // none
                    case 3: // rotate
                    case 4: // scale

                        handler.transformState = 4;

                        // Began always reports scale 1 and velocity 1, whatever the accumulated
                        // factor is, and seeds the history with scale 1.0 at the current time.
                        if (!scaleStarted) {
                            // we start the interaction with a Begin command
                            handler.self.listener.onScale(GestureParameters.GestureStateBegan,
                              1,
                              1,
                              detector.getLocationInViewX(),
                              detector.getLocationInViewY());

                            scaleStarted = true;

                            // we need to reset the history
                            scaleHistory.clear();

                            Pair pair = new Pair(
                              1.f,
                              (float) detector.getCurrentTime());

                            scaleHistory.add(
                              pair);
                        } else {
                            // we were already started
                            handler.self.listener.onScale(GestureParameters.GestureStateChanged,
                              accumulatedScale,
                              scaleVelocity,
                              detector.getLocationInViewX(),
                              detector.getLocationInViewY());

                            // A new sample is stored only when more than 100 ms have passed since
                            // the last one. With at most two entries kept, the velocity covers the
                            // last two spaced samples.
                            float lastHistoryTime = 0;
                            if(scaleHistory.size()>0)
                                lastHistoryTime = (Float) ((Pair)scaleHistory.getLast()).second; //inter-frame time in ms

                            //sample the data regularly for more accuracy.
                            if (detector.getCurrentTime() - lastHistoryTime > minScaleIntervalMs) {
                                Pair item = new Pair(
                                  accumulatedScale,
                                  (float) detector.getCurrentTime());

                                scaleHistory.add(
                                  item);
                                // when we have more that maxHistorySize, we remove the first elements
                                if (scaleHistory.size() > maxHistorySize) {
                                    scaleHistory.removeFirst();
                                }
                            }
                        }
                        // Moving the reference span here makes the 65 px test relative to the last
                        // accepted event, but once the state is scale that test no longer applies.
                        lastSpan = detector.getCurrentSpan();

                        //once this is a pinch, apply some damping to rotation
                        handler.rotateDamping = 4;
                        break;
                    case 1: // move
                    case 2: // tilt
                        handled = false;
                        break;
                    default:
                        break;
                }// switch (handler.transformState)
            }
            else {
                handled = false;
            }

            return handled;
        }

        /**
         * Refused while tilting, which clears lastSpan so onScale's span test cannot pass.
         * Otherwise it records the starting span, seeds the accumulated scale with the begin
         * factor and damps rotation for ten events.
         */
        @Override
        public boolean onScaleBegin(CustomScaleGestureDetector detector)
        {
            Nimlog.i("SCALE", "onscalebegin factor = " + detector.getScaleFactor());

            boolean handled = false;

            if (handler.transformState != 2) { // not tilting
                lastSpan =    detector.getCurrentSpan();
                scaleStarted = false;
                scaleVelocity = 0;

                accumulatedScale = detector.getScaleFactor();
                handler.rotateDamping = 10;
                handled = true;
            }
            else {
                lastSpan = 0;
            }

            return handled;
        }

        /**
         * Does nothing unless Began was sent. It applies the final factor, adds a closing sample,
         * computes velocity, reports Ended, and then resets the state, damping and history.
         */
        @Override
        public void onScaleEnd(CustomScaleGestureDetector detector)
        {
            Nimlog.i("SCALE", "onscaleend " + detector.getScaleFactor());

            if (scaleStarted) {
                accumulatedScale *= detector.getScaleFactor();

                accumulatedScale = accumulatedScale > maxScaleFactor ? maxScaleFactor : accumulatedScale;
                accumulatedScale = accumulatedScale < minScaleFactor ? minScaleFactor : accumulatedScale;

                //now that we have finished, we compute the velocity of the scaling and notify our user
                float lastHistoryTime = 0;
                if(scaleHistory.size()>0)
                lastHistoryTime = (Float) ((Pair)scaleHistory.getLast()).second; //inter-frame time in ms

                //sample the data regularly for more accuracy.
                if (scaleHistory.size()<2 || detector.getCurrentTime() - lastHistoryTime > minScaleIntervalMs) {
                    // The closing sample is forced when fewer than two entries exist, so a pinch
                    // shorter than 100 ms still has two points for the velocity.
                    Pair item = new Pair(
                      accumulatedScale,
                      (float) detector.getCurrentTime());

                    scaleHistory.add(
                      item);
                }
                // when we have more that maxHistorySize, we remove the first elements
                if (scaleHistory.size() > maxHistorySize) {
                    scaleHistory.removeFirst();
                }


                scaleVelocity = computeScaleVelocity(scaleHistory);

                handler.self.listener.onScale(GestureParameters.GestureStateEnded,
                  accumulatedScale,
                  scaleVelocity,
                  detector.getLocationInViewX(),
                  detector.getLocationInViewY());

                // Cleared only after the velocity is computed, because computeScaleVelocity
                // returns 0 while the state is 0.
                handler.transformState = 0;
                lastSpan = 0;

                //a cooldown of 5 stops the user from firing a two finger tap right after a pinch
                handler.rotateDamping = 10;
                handler.panDamping = 10;
                handler.tapCooldown = 5;

                scaleHistory.clear();
            }

        }
    }
}
