package com.evridor.map3d.internal.gesture;

import android.util.Pair;

import com.evridor.common.util.Logt;

import java.util.LinkedList;

//transform states of the handler: 0 none, 1 move, 2 tilt, 3 rotate, 4 scale
public class GestureHandler$ScaleGestureListener
implements CustomScaleGestureListener
{
    /**
     * Set on the first accepted onScale. It decides whether Began or Changed is sent, and
     * onScaleEnd does nothing while it is false.
     */
    private boolean scaleStarted;

    private float accumulatedScale;
    private float scaleVelocity;

    private float lastSpan;

    /**
     * Pairs of (accumulated scale, time in ms) as Floats. It keeps at most maxHistorySize entries,
     * and velocity uses the first and last.
     */
    private LinkedList scaleHistory;
    private final int maxHistorySize = 2;
    private final static int minScaleIntervalMs = 100; //after this many milliseconds, we register a new entry for our scale history

    private final static float minSpanChange = 0.01f;

    private final static float velocityScale = 1000;
    private final static float maxScaleVelocity = 800;

    private final static float maxScaleFactor = 4f;
    private final static float minScaleFactor = 0.25f;

    private float spanOffset;

    private float initialScale;


    final GestureHandler handler;

    public GestureHandler$ScaleGestureListener(GestureHandler handler)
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
     * Despite the variable name, deltaSpan is a scale difference. For example, scale 1.0 at 0 ms
     * and 1.5 at 250 ms gives 0.5 / 250 * 1000 = 2.0 per second. It returns 0 with fewer than two
     * samples, a change under 0.01, non-positive time, or transformState none.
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
        Logt.i("SCALE", "onscale " + detector.getScaleFactor());

        boolean handled = true;

        // A pinch is refused while panning. It starts only once the span moves 65 px from
        // lastSpan, for example from 300 to 365 or 235, and continues freely once scaling. A
        // lastSpan of 0 means onScaleBegin refused the gesture, so the threshold can never start
        // it.
        if (handler.transformState == 1) // moving: we should not be here in the first place
            handled = false;
        else if ((lastSpan != 0 && !(Math.abs(detector.getCurrentSpan() - lastSpan) < 65.0f)) // span threshold in pixels
                || (handler.transformState == 4)) {

            scaleVelocity = 0.0f;

            // Per-event factors compound, then the result is clamped to 0.25..4.
            accumulatedScale *= detector.getScaleFactor();

            accumulatedScale = accumulatedScale > maxScaleFactor ? maxScaleFactor : accumulatedScale;
            accumulatedScale = accumulatedScale < minScaleFactor ? minScaleFactor : accumulatedScale;

            switch (handler.transformState) {

                case 0: // none
                case 3: // rotate
                case 4: // scale

                    handler.transformState = 4;

                    // Began always reports scale 1 and velocity 1, and the history is seeded with
                    // (1, now).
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

    @Override
    public boolean onScaleBegin(CustomScaleGestureDetector detector)
    {
        Logt.i("SCALE", "onscalebegin factor = " + detector.getScaleFactor());

        boolean handled = false;

        // Refused while tilting. Setting lastSpan to 0 then blocks onScale from starting on the
        // span threshold. Otherwise the first detector factor seeds accumulatedScale.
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

    @Override
    public void onScaleEnd(CustomScaleGestureDetector detector)
    {
        Logt.i("SCALE", "onscaleend " + detector.getScaleFactor());

        // A pinch that never crossed the span threshold sends no Ended.
        if (scaleStarted) {
            accumulatedScale *= detector.getScaleFactor();

            //now that we have finished, we compute the velocity of the scaling and notify our user
            float lastHistoryTime = 0;
            if(scaleHistory.size()>0)
            lastHistoryTime = (Float) ((Pair)scaleHistory.getLast()).second; //inter-frame time in ms

            //sample the data regularly for more accuracy.
            if (scaleHistory.size()<2 || detector.getCurrentTime() - lastHistoryTime > minScaleIntervalMs) {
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

            // Reset only after computeScaleVelocity, which returns 0 when transformState is none.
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
