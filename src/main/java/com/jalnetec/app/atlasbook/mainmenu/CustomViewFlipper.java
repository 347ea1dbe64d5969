/*
 * Lets a ViewFlipper hand each touch to a GestureDetector supplied from outside. When a detector
 * is set and reports the event handled, the event is consumed. Otherwise, or while none is set,
 * the flipper's default touch handling runs.
 */
package com.jalnetec.app.atlasbook.mainmenu;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.widget.ViewFlipper;

public class CustomViewFlipper extends ViewFlipper {

	private GestureDetector gestureDetector;
	public CustomViewFlipper(Context context) {
		super(context);
	}

	public CustomViewFlipper(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if(gestureDetector != null  && gestureDetector.onTouchEvent(event))
			//If the gestureDetector handles the touch event, it is consumed here
			return true;
		return super.onTouchEvent(event);
	}

	public void setGestureDetector(GestureDetector gestureDetector)
	{
		this.gestureDetector = gestureDetector;
	}


}
