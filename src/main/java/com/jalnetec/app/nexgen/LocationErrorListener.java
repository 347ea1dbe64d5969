/*
 * Location listener that only logs error codes at info level; location updates do nothing.
 */
package com.jalnetec.app.nexgen;

import com.evridor.common.data.Location;
import com.evridor.search.ui.common.LocationProvider.LocationListener;
import com.evridor.billing.util.Nimlog;

class LocationErrorListener implements LocationListener {
	LocationErrorListener(final MainActivity activity) {
		this.activity = activity;
	}

	final MainActivity activity;

	@Override
	public void onLocationError(final int errorCode) {
		// For error code 3 the message reads "[MainActivity]:[onLocationError]:ErrorCode ****3".
		Nimlog.info(MainActivity.TAG, "[" + "MainActivity" + "]:" + "[" + "onLocationError"
				+ "]" + ":ErrorCode ****" + errorCode);
	}

	@Override
	public void onLocationUpdated(final Location loc) {
	}
}
