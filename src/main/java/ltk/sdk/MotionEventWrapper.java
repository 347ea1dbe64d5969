/*
 * Wraps an Android MotionEvent as a GestureEvent. All three constructors pass 5 to the superclass,
 * and getEvent returns null for an instance made with no arguments.
 */
package ltk.sdk;

import android.view.MotionEvent;

public class MotionEventWrapper extends GestureEvent {

    private MotionEvent event;
    
    public MotionEventWrapper()
    {
        super(5);       
    }
    
    public MotionEventWrapper(MotionEvent event)
    {
        super(5);
        this.event = event;
    }
    
    public MotionEventWrapper(MotionEvent motionEvent, int type)
    {
        super(5);

        event = motionEvent;
    }
    
    public MotionEvent getEvent()
    {
        return event;
    }    
}
