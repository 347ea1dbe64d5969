/*
 * Records the tapped position as the activity's selected issue index, shows that label on the
 * issue type button and closes the dialog.
 */
package com.jalnetec.app.nexgen.feedback;

import android.content.DialogInterface;

class IssueTypeDialogListener implements DialogInterface.OnClickListener {
	final FeedbackActivity activity;
	IssueTypeDialogListener(FeedbackActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		activity.selectedIssueIndex = which;
		activity.updateIssueTypeText();
		dialog.dismiss();
	}
}
