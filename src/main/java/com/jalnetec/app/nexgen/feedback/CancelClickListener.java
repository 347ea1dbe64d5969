/*
 * Handles the cancel button by calling the feedback screen's onBackPressed, the same path as the
 * header back icon.
 */
package com.jalnetec.app.nexgen.feedback;

import android.view.View;

class CancelClickListener implements View.OnClickListener {
	final FeedbackActivity activity;
	CancelClickListener(FeedbackActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.onBackPressed();
	}

}
