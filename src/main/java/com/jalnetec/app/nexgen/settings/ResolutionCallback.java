/*
 * Receives the outcome of LocationHelper's location settings check and, for the one status code it
 * handles, opens the system dialog that asks the user to change the settings; all other outcomes
 * are ignored.
 */
package com.jalnetec.app.nexgen.settings;

import android.app.Activity;
import android.content.IntentSender;

import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.location.LocationSettingsResult;
import com.evridor.billing.util.Nimlog;

class ResolutionCallback implements ResultCallback<LocationSettingsResult> {
	final LocationHelper owner;
	final Activity activity;

	ResolutionCallback(LocationHelper owner, Activity activity) {
		this.owner = owner;
		this.activity = activity;
	}

	@Override
	public void onResult(LocationSettingsResult result) {
		Status status = result.getStatus();
		switch (status.getStatusCode()) {
		// resolution required: ask the user to change the location settings
		case 6:
			try {
				// The outcome comes back to the activity's onActivityResult with request code 1; a
				// failure to start the dialog is only logged.
				status.startResolutionForResult(activity, 1);
			} catch (IntentSender.SendIntentException e) {
				Nimlog.e("", "Failed to change user location ", e);
			}
			break;
		}
	}

}
