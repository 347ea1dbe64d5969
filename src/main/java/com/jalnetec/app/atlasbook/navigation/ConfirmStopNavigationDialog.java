/*
 * Activity that only asks, through AlertDialogHelper, whether to stop navigation, with yes and no
 * buttons and a StopNavigationClickListener bound to it, then finishes itself at once.
 */
package com.jalnetec.app.atlasbook.navigation;

import android.os.Bundle;

import com.jalnetec.app.atlasbook.commonui.AlertDialogHelper;
import com.jalnetec.app.atlasbook.commonui.BaseActivity;
import com.jalnetec.app.atlasbook.core.AppContext;
import com.vznavigator.Tablet.R;

public class ConfirmStopNavigationDialog extends BaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		AlertDialogHelper.showConfirmDialog(
				AppContext.getInstance().getContext().getString(R.string.IDS_STOP_NAVIGATION), R.string.IDS_YES, R.string.IDS_NO,
				new StopNavigationClickListener(this));
		this.finish();
	}
	
	@Override
	protected void onRestart() {
		// A restarted instance finishes instead of asking again, since the prompt is only shown
		// from onCreate.
		this.finish();
		super.onRestart();
	}
}
