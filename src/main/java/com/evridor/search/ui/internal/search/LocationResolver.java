/*
 * Resolves a location outcome into a pair of locations and passes it to onLocationsResolved, which
 * each caller overrides to start its search. A fix and a location error both end in the same
 * resolution step.
 */
package com.evridor.search.ui.internal.search;

import com.evridor.common.data.Location;
import com.evridor.search.ui.common.LocationProvider;
import com.evridor.search.ui.common.LocationProvider.LocationListener;

abstract class LocationResolver implements LocationListener {
	private LocationProvider locationProvider;

	LocationResolver(LocationProvider locationProvider) {
		this.locationProvider = locationProvider;
	}

	// Resolves to the search center (or the given location if none) followed by the given location
	private void resolveLocation(Location location) {
		// A null location ends the chain quietly and onLocationsResolved is never called. Example:
		// with no search center and fix F the pair is {F, F}; with center C it is {C, F}.
		if (location != null) {
			Location searchCenterLocation = locationProvider.requestSearchCenter();

			if (searchCenterLocation == null) {
				searchCenterLocation = location;
			}

			onLocationsResolved(new Location[] { searchCenterLocation, location });
		}
	}

	public abstract void onLocationsResolved(Location[] locations);

	@Override
	public void onLocationError(int errorCode) {
		// On a location error, the provider's last known location stands in for the missing fix.
		Location location = locationProvider.requestLastLocation();
		resolveLocation(location);
	}

	@Override
	public void onLocationUpdated(Location location) {
		resolveLocation(location);
	}
}
