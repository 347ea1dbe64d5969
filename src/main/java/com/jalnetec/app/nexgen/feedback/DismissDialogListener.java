/*
 * Closes the message dialog shown by FeedbackActivity.showDialog when its OK button is tapped,
 * leaving the feedback screen open.
 */
package com.jalnetec.app.nexgen.feedback;

import android.content.DialogInterface;

class DismissDialogListener implements
		DialogInterface.OnClickListener {
	final FeedbackActivity activity;
	DismissDialogListener(FeedbackActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
