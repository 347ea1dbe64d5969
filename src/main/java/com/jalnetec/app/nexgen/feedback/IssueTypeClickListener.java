/*
 * Opens the issue type choice dialog through showIssueTypeDialog when the issue type button is
 * tapped.
 */
package com.jalnetec.app.nexgen.feedback;

import android.view.View;

class IssueTypeClickListener implements View.OnClickListener {
	final FeedbackActivity activity;
	IssueTypeClickListener(FeedbackActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.showIssueTypeDialog();
	}

}
