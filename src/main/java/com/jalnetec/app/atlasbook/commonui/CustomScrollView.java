/*
 * Keeps the last touch position in lastX and lastY, and hands an event to ScrollView only when the
 * move from there is not more horizontal than vertical.
 */
package com.jalnetec.app.atlasbook.commonui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ScrollView;

import com.jalnetec.app.util.log.Logger;

/**
 * This class is used to detect touch event and pass on only those events whose movement since the previous event is
 * not mainly horizontal.
 */
public class CustomScrollView extends ScrollView
{
    private float lastY;
    private float lastX;

    public CustomScrollView(Context context)
    {
        super(context);
    }
    
    public CustomScrollView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
    }
    
    public CustomScrollView(Context context, AttributeSet attrs, int defStyle)
    {
        super(context, attrs, defStyle);
    }
    
    @Override
    public boolean onTouchEvent(MotionEvent ev)
    {
        float currentY = 0f;
        float currentX = 0f;
        boolean flag = false;
        try
        {
            currentX = ev.getX();
            currentY = ev.getY();
            // E.g. from (100, 200) to (130, 210): 30 > 10, so the event is dropped and false is
            // returned. A previous x or y of 0, as before the first event, also drops the event.
            if (lastX != 0f && lastY != 0f && !(Math.abs(currentX - lastX) > Math.abs(currentY - lastY)))
                flag = super.onTouchEvent(ev);

        }
        catch (Exception e)
        {
            Logger.error(this, "Exception on touch event " + e.toString());
        }
        
        lastY = currentY;
        lastX = currentX;
        
        return flag;
    }
}
