/*
 * Shows a single non-cancelable roaming dialog as soon as the activity starts; onCreateDialog
 * picks the message and buttons, and the attached listener classes handle the answer.
 */
package com.jalnetec.app.atlasbook.roaming;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.res.Resources;
import android.os.Bundle;

import com.jalnetec.app.atlasbook.core.AppContext;
import com.jalnetec.app.util.DialogFactory;
import com.jalnetec.app.util.ActivityUtil;
import com.vznavigator.Tablet.R;

public class RoamingPromptionActivity extends Activity {
	
	/**
	 * Read from the "app2app_start_startupscreen" extra, defaulting to false, only after
	 * showDialog(0) has already built the dialog.
	 */
	boolean startupScreen  = false;

	@Override
	public Resources getResources() {
		// Applies the app locale through ActivityUtil before every resource lookup.
		ActivityUtil.applyLocale(getBaseContext());
		return super.getResources();
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.showDialog(0);
		startupScreen = getIntent().getBooleanExtra("app2app_start_startupscreen", false);
	}
	

	@Override
	protected Dialog onCreateDialog(int id) {
		AlertDialog.Builder b = DialogFactory.createBuilder(this, true);
		if("8".equals("5")) {
			b.setMessage(R.string.IDS_IN_ROAMING_AREA_ROAMING_SETTINGS)
			.setPositiveButton(R.string.IDS_OK, new RoamingSettingsOkListener(this))
			.setCancelable(false);
		} else {
			// When the GLBL feature is supported the user gets a Yes/No choice; otherwise only an
			// OK with the unable-to-process message.
			if(AppContext.get().getFeatureManager().isSupported("GLBL")) {
				b.setMessage(R.string.IDS_ERROR_IN_ROAMING)
				.setPositiveButton(R.string.IDS_YES, new RoamingYesListener(this))
				.setNegativeButton(R.string.IDS_NO, new RoamingNoListener(this))
				.setCancelable(false);
			} else {
				b.setMessage(R.string.IDS_UNABLE_TO_PROCESS_YOUR_REQUEST)
				.setPositiveButton(R.string.IDS_OK, new UnableToProcessOkListener(this))
				.setCancelable(false);
			}
		}


		return b.create();
	}

	@Override
	protected void onResume() {
		super.onResume();
		AppContext.get().getScreenManager().applyWindowSettings(this.getWindow());
	}
}
