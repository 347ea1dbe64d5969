/*
 * Root frame of the navigation screen: it passes each touch through a gesture detector before its
 * children, and blocks touches while the activity has a route recalculation pending.
 */
package com.jalnetec.app.atlasbook.navigation;

import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.widget.FrameLayout;

public class NavigationRootView extends FrameLayout {
	
	Context context;
	NavigationMainActivity activity;
	
	GestureDetector gestureDetector;
	
	public NavigationRootView(Context context) {
		super(context);
		this.context = context;
		this.activity = (NavigationMainActivity) context;
		gestureDetector = new GestureDetector(context, gestureListener);
	}
	
	private boolean interceptTouches = true;
	void setInterceptTouches(boolean intercept) {
		interceptTouches = intercept;
	}
	
	/**
	 * Field initializers run before the constructor body, so this listener already exists when the
	 * detector is built.
	 */
	GestureDetector.OnGestureListener gestureListener = new RootGestureListener(this);
	
	@Override
	public boolean dispatchTouchEvent(MotionEvent event) {
		
		// Returning false drops the event, so neither the gesture detector nor the children see it
		// during recalculation.
		if(activity.isRecalcPending()) {
			return false;
		}
		
		boolean processed = false;
		if(interceptTouches) {
			processed = gestureDetector.onTouchEvent(event);
		}
		
		// Children get the event only when interception is off or the detector did not consume it;
		// true is returned either way.
		if(!processed) {
			super.dispatchTouchEvent(event);
		}
		
		return true;
	}
	
}
