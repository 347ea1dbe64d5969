/*
 * Hosts one ErrorDialog, shown from onCreate after registering with AlertDialogHelper; its text is
 * the string resource in the content_resid extra, defaulting to the could-not-process message, and
 * ErrorDialogListener gets its events.
 */
package com.jalnetec.app.atlasbook.commonui;

import android.app.Dialog;
import android.os.Bundle;

import com.jalnetec.app.util.ErrorDialog;
import com.vznavigator.Tablet.R;

public class ErrorDialogActivity extends BaseDialogActivity {

	private final int dialogIdError = 0;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		AlertDialogHelper.setDialogActivity(this);
		showDialog(dialogIdError);
	}
	
	@Override
	protected Dialog onCreateDialog(int id) {
		if (id == dialogIdError)
			return new ErrorDialog(this, new ErrorDialogListener(this), getIntent().getIntExtra("content_resid",R.string.IDS_COULD_NOT_PROCESS_YOUR_REQUEST));
		else
			return super.onCreateDialog(id);
    }

}
