package com.jalnetec.app.nexgen;

import com.evridor.common.data.Location;
import com.evridor.search.ui.common.LocationProvider.LocationListener;
import com.jalnetec.app.nexgen.logging.AppLog;

/**
 * Only logs location errors with their code under the activity's tag; location updates are
 * ignored.
 */
class LocationErrorListener implements LocationListener {
	LocationErrorListener(final MainActivity activity) {
		this.activity = activity;
	}

	final MainActivity activity;

	@Override
	public void onLocationError(final int errorCode) {
		AppLog.info(MainActivity.TAG, "[" + "MainActivity" + "]:" + "[" + "onLocationError"
				+ "]" + ":ErrorCode ****" + errorCode);
	}

	@Override
	public void onLocationUpdated(final Location loc) {
	}
}
