package com.jalnetec.app.nexgen.feedback;

import android.view.MotionEvent;
import android.view.View;

/**
 * Lets the multi-line message box scroll its own text: while a finger is on it, the scrolling
 * parent may not take the gesture over.
 */
class MessageTouchListener implements View.OnTouchListener {
	final FeedbackActivity activity;

	MessageTouchListener(FeedbackActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		if (v.getParent() != null) {
			int action = event.getActionMasked();
			boolean release = action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL;
			v.getParent().requestDisallowInterceptTouchEvent(!release);
		}
		return false;
	}
}
