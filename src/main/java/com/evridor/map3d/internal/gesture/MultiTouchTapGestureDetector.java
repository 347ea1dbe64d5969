package com.evridor.map3d.internal.gesture;

import android.content.Context;
import android.os.Handler;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

import java.util.Timer;
import java.util.TimerTask;

//Detects two finger taps and two finger double taps
public class MultiTouchTapGestureDetector {

    /**
     * Raw pixels, not dp. It is compared squared (361) against coordinates truncated to int.
     */
    private static final int touchSlop = 19;		//TouchSlop = maximum distance in pixels between touch points for triggering a two-finger tap
    private static final int doubleTapTimeout = ViewConfiguration.getDoubleTapTimeout();  //doubleTapTimeout = maximum UPTIME in milliseconds between points of two successive tap gestures
    /**
     * 70% of the system double-tap timeout. For example, 300 ms gives 210 ms.
     */
    private static final int twoFingerTapTimeout = (int) (doubleTapTimeout * 0.7f); //TwoFingerTapTimeout = same thing for two finger taps


    /**
     * new Handler() binds to the constructing thread's Looper. Timer callbacks post here, so the
     * listener runs on that thread rather than the Timer thread.
     */
    final Handler mHandler; //handler on the creating thread
    private Timer tapTimer;       //the timer which will prevent single two finger tap from being registered when it's a double tap
    MotionEvent pendingTapEvent;    //stores the 2finger tap waiting for possible double tap trigger
    /**
     * True from when a single tap is scheduled until it fires or becomes a double tap.
     */
    boolean tapPending = false;    //flag for making sure we don't double tap more than once during the next event cycle

    MultiTouchTapGestureListener listener = null;
    private int maxTapDistanceSquared = touchSlop * touchSlop; 		//squared radius (pixels) of the tap region
    private MotionEvent firstDownEvent = null;
    private MotionEvent lastDoubleTapEvent = null;
    private MotionEvent lastEvent = null;
    private boolean twoFingerDown = false;

    //computes whether the two taps are in close enough proximity (in time and position) of each other to register as
    //a double tap
    private boolean isCloseTap(MotionEvent tap1, MotionEvent tap2)
    {
        boolean isClose = false;
        long dtTime = (tap2.getEventTime() - tap1.getEventTime());
        if (dtTime <= twoFingerTapTimeout) {
            int dx = ((int)tap1.getX() - (int)tap2.getX());
            int dy = ((int)tap1.getY() - (int)tap2.getY());
            int distance = (dx * dx + dy * dy);
            isClose = (distance < maxTapDistanceSquared);
        }

        return isClose;
    }

    MultiTouchTapGestureDetector(Context context, MultiTouchTapGestureListener listener)
    {
        this.listener = listener;

        mHandler = new Handler();
    }

    public boolean onTouchEvent(MotionEvent event)
    {
        boolean handled = false;

        if (listener != null) {
            final int action = event.getAction();
            final int pointerCount = event.getPointerCount();
            switch (action & MotionEvent.ACTION_MASK) {

                case MotionEvent.ACTION_POINTER_DOWN:
                    if ((pointerCount == 2) && (listener != null))
                    {
                        twoFingerDown = true;
                    }

                    // Every pointer-down replaces the reference event for isCloseTap.
                    firstDownEvent = MotionEvent.obtain(event); //keep a copy of the event
                    break;

                case MotionEvent.ACTION_POINTER_UP:
                    if ((pointerCount == 2) && (listener != null))
                    {
                        boolean closeTap = twoFingerDown && isCloseTap(firstDownEvent, event);
                        if(tapTimer!= null) //we cancel the previous tap timer because this might be a double tap
                        {
                            tapTimer.cancel();
                            if(!closeTap && tapPending)
                            {
                                tapPending = false;
                                if(pendingTapEvent!=null)
                                {
                                    listener.OnTwoFingerTap(pendingTapEvent);
                                }
                            }
                            if(pendingTapEvent!=null)
                            {
                                pendingTapEvent.recycle();
                                pendingTapEvent = null;
                            }
                        }
                        if (closeTap){

                            if(lastDoubleTapEvent!=null){
                                lastDoubleTapEvent.recycle();
                                lastDoubleTapEvent = null;
                            }
                            lastDoubleTapEvent = MotionEvent.obtain(event);

                            // If a close tap arrives while the previous one is still pending, the
                            // double tap fires at once and no single tap is sent.
                            if(tapTimer!= null)
                            {

                                tapTimer.cancel();
                                if(tapPending)
                                {
                                    tapPending = false;
                                    listener.OnTwoFingerDoubleTap(lastDoubleTapEvent);
                                    lastDoubleTapEvent.recycle();
                                    lastDoubleTapEvent = null;
                                    handled = true;
                                }
                            }



                            if(!handled)
                            {
                                // Each tap gets its own Timer. The single tap fires after the full
                                // doubleTapTimeout unless a second close tap cancels it.
                                final Timer timer = tapTimer = new Timer("TWO_FINGER_TAP");
                                TimerTask task = new TimerTask(){
                                    @Override
                                    public void run(){
                                        timer.cancel();
                                        mHandler.post(new Runnable(){
                                            @Override
                                            public void run(){
                                                // Checked again on the handler thread, because the
                                                // task may already be queued when a double tap
                                                // clears the flag.
                                                if(tapPending)
                                                {
                                                    tapPending = false;
                                                    if(pendingTapEvent!=null)
                                                    {
                                                        listener.OnTwoFingerTap(pendingTapEvent);
                                                        pendingTapEvent.recycle();
                                                        pendingTapEvent = null;
                                                    }

                                                }
                                            }
                                        });
                                    }
                                };

                                if(pendingTapEvent!=null)
                                {
                                    pendingTapEvent.recycle();
                                    pendingTapEvent = null;
                                }
                                // This detector owns the copy and recycles it after delivery or
                                // replacement.
                                pendingTapEvent = MotionEvent.obtain(event); //we only do this if we are setting up the timer;

                                tapPending = true;
                                tapTimer.schedule(task, doubleTapTimeout);
                            }


                            // Any close tap is reported as handled, whether scheduled or sent as a
                            // double tap.
                            handled = true;
                        }
                        if(lastEvent!=null)
                        {
                            lastEvent.recycle();
                            lastEvent = null;
                        }
                        lastEvent = MotionEvent.obtain(event);
                    }
                    break;

            }
        }
        return handled;
    }

}
