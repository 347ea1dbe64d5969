/*
 * A ViewPager whose swipe paging stays off until setPagingEnabled(true) is called.
 */
package com.evridor.search.ui.common.views;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

public class SUKViewPager extends ViewPager {
	 private boolean pagingEnabled = false;

	 public SUKViewPager(Context context, AttributeSet attrs) {
	  super(context, attrs);
	 }

	 @Override
	 public boolean onInterceptTouchEvent(MotionEvent event) {
	  // When disabled, touches are not intercepted, so they go to child views and swipes do not
	  // change the page.
	  if (pagingEnabled) {
	   return super.onInterceptTouchEvent(event);
	  } else {
	   return false;
	  }
	 }

	 @Override
	 public boolean onTouchEvent(MotionEvent ev) {
	  // Returning false leaves the event unconsumed.
	  if (pagingEnabled) {
	   return super.onTouchEvent(ev);
	  } else {
	   return false;
	  }
	 }

	 public void setPagingEnabled(boolean pagingEnabled) {
	  this.pagingEnabled = pagingEnabled;
	 }
	}
