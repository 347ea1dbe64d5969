/*
 * Sends a tap on the header back icon to the feedback screen's onBackPressed, closing it without
 * sending.
 */
package com.jalnetec.app.nexgen.feedback;

import android.view.View;

class BackClickListener implements View.OnClickListener {
	final FeedbackActivity activity;
	BackClickListener(FeedbackActivity activity) {
		this.activity = activity;
	}
	@Override
	public void onClick(View v) {
		activity.onBackPressed();
	}

}
