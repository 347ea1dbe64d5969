/*
 * Adapts engine location callbacks to the search listener of one pending request. A location of
 * type 1 is logged to analytics before forwarding, and an error is logged with the user id before
 * forwarding. After either result, the listener's entry is dropped from
 * SearchLocationProvider.pendingListeners, so a later cancel finds nothing to remove. Provider
 * state changes are ignored.
 */
package com.jalnetec.app.nexgen.location.search;

import com.evridor.analytics.AnalyticsService;
import com.evridor.common.data.Location;
import com.evridor.location.LocationListener;
import com.evridor.search.ui.common.LocationProvider;
import com.jalnetec.app.nexgen.resources.AppContext;
import com.evridor.billing.util.Nimlog;

class SearchLocationListener implements LocationListener{
	final SearchLocationProvider provider;
	final LocationProvider.LocationListener listener;

	SearchLocationListener(SearchLocationProvider provider, LocationProvider.LocationListener listener) {
		this.provider = provider;
		this.listener = listener;
	}

	public void locationUpdated(Location location) {
		// Only type 1 locations reach analytics, but every location is forwarded.
		if(location.getLocationType() == 1){
			AnalyticsService.getInstance().handleLogGPSLocationEvent(location);
			AnalyticsService.getInstance().handleLogUpdateGpsLocationEvent(location);
		}
		listener.onLocationUpdated(location);
		SearchLocationProvider.pendingListeners.remove(listener);
	}

	public void providerStateChanged(int newState) {
		//do nothing
	}

	public void onLocationError(int errorCode) {
		Nimlog.i("SearchLocationProvider", "[SearchLocationProvider] errorCode: " + errorCode);
		AnalyticsService.getInstance().handleLogAppErrorEvent(errorCode,"location request error:(" + errorCode + ")",
				AppContext.getInstance().getUserId());
		listener.onLocationError(errorCode);
		SearchLocationProvider.pendingListeners.remove(listener);
	}
}
