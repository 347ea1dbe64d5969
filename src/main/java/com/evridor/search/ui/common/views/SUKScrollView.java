/*
 * A ScrollView that can freeze drag scrolling and tells any number of registered listeners about
 * each change of scroll offset.
 */
package com.evridor.search.ui.common.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ScrollView;

import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

public class SUKScrollView extends ScrollView {

	private boolean scrollingEnabled = true;

	public static interface OnScrollListener {
		public void onScroll(int x, int y, int oldx, int oldy);
	}

	/**
	 * Raw set, so each listener is kept once and notified in no fixed order.
	 */
	private Set scrollListeners;

	public SUKScrollView(Context context) {
		super(context);
		scrollListeners = new HashSet();
	}

	public SUKScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
		scrollListeners = new HashSet();
	}

	public SUKScrollView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		scrollListeners = new HashSet();
	}

	public void addOnScrollListener(OnScrollListener listener) {
		scrollListeners.add(listener);
	}

	/**
	 * Removes every listener; the argument is not used.
	 */
	public void clearOnScrollListener(OnScrollListener listener) {
		scrollListeners.clear();
	}

	/**
	 * The public override widens access to the protected View method so outside code can read the
	 * range.
	 */
	@Override
	public int computeVerticalScrollRange() {
		return super.computeVerticalScrollRange();
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		// With scrolling disabled only move events are swallowed, so down and up events still
		// reach children and taps keep working.
		if (ev.getAction() == MotionEvent.ACTION_MOVE && !scrollingEnabled) {
			return true;
		}

		return super.dispatchTouchEvent(ev);
	}

	@Override
	protected void onScrollChanged(int x, int y, int oldX, int oldY) {
		super.onScrollChanged(x, y, oldX, oldY);
		for (Iterator ite = scrollListeners.iterator(); ite.hasNext();) {
			OnScrollListener listener = (OnScrollListener) ite.next();
			// Null entries added through addOnScrollListener are skipped.
			if (listener != null) {
				listener.onScroll(x, y, oldX, oldY);
			}
		}
	}

	public void removeOnScrollListener(OnScrollListener listener) {
		scrollListeners.remove(listener);
	}

	public void setScrollingEnabled(boolean enabled) {
		this.scrollingEnabled = enabled;
	}

}
