/*
 * Receives callbacks from the underlying location provider and copies each result into the shared
 * LocationProvider fields while holding the provider's lock. It then posts the matching notifier
 * runnable to the main loop, so listeners are called only when that loop runs the notifier. Fix
 * status changes are ignored.
 */
package com.evridor.location;

import com.evridor.common.data.Location;

import com.evridor.connector.dispatch.MainLoopPosting;
import com.jalnetec.nb.location.MaterialInfo;

import ltk.sdk.Fix;

class LocationFixHandler implements MaterialInfo {

	final LocationProvider provider;
	
	LocationFixHandler (LocationProvider provider) {
		this.provider = provider;
	}
	
	@Override
	public void onFixStatusChanged(int status) {
	}

	@Override
	public void onLocationUpdate(Fix fix) {
		synchronized (provider) {
			// The fix is filled entirely inside the lock, so LocationUpdateNotifier, which copies
			// it under the same lock, never sees a half-filled location.
			provider.lastLocation = new Location();
			provider.lastLocation.setAltitude(fix.getAltitude());
			provider.lastLocation.setGpsTime(fix.getGpsTime());
			provider.lastLocation.setHeading(fix.getHeading());
			provider.lastLocation.setHorizontalVelocity(fix.getHorizontalVelocity());
			provider.lastLocation.setLatitude(fix.getLatitude());
			provider.lastLocation.setLongitude(fix.getLongitude());
			provider.lastLocation.setNumberOfSatellites(fix.getNumberOfSatellites());
			provider.lastLocation.setStatus(fix.getStatus());
			provider.lastLocation.setValid(fix.isValid());
			provider.lastLocation.setAccuracy(fix.getAccuracy());
			provider.lastLocation.setLocationType(fix.getLocationType());
		}
		// The notifier reads lastLocation when it runs, so if two fixes arrive before then,
		// listeners get the later one twice.
		MainLoopPosting.getInstance().post(provider.fixNotifier);
	}

	@Override
	public void onLocationError(int errorCode) {
		synchronized(provider) {
			provider.errorCode = errorCode;
		}
		// errorCode is a single shared field, so two errors arriving before ErrorNotifier runs
		// both report the later code.
		MainLoopPosting.getInstance().post(provider.errorNotifier);
	}

	/**
	 * Records the state and posts it to the listeners; getState does not read this field.
	 */
	@Override
	public void providerStateChanged(int newState) {
		synchronized (provider) {
			provider.state = newState;
		}
		MainLoopPosting.getInstance().post(provider.stateNotifier);
	}

}
