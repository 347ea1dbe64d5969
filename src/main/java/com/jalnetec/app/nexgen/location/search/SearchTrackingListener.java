package com.jalnetec.app.nexgen.location.search;

import com.evridor.common.data.Location;
import com.evridor.location.LocationListener;
import com.evridor.search.ui.common.LocationProvider;

/**
 * Forwards every tracking fix and error to the search listener; unlike a one-shot request it
 * stays in the pending map until the listener is cancelled.
 */
class SearchTrackingListener implements LocationListener {
	final SearchLocationProvider provider;
	final LocationProvider.LocationListener listener;

	SearchTrackingListener(SearchLocationProvider provider, LocationProvider.LocationListener listener) {
		this.provider = provider;
		this.listener = listener;
	}

	public void locationUpdated(Location location) {
		listener.onLocationUpdated(location);
	}

	public void onLocationError(int errorCode) {
		listener.onLocationError(errorCode);
	}

	public void providerStateChanged(int newState) {
	}
}
