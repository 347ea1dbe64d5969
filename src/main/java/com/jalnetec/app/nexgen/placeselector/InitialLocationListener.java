/*
 * Receives the one-shot location fix that the place selector asks for and turns it into a
 * reverse-geocode request. The answer to that request becomes the selector's my-location entry.
 * When the fix fails, it falls back to the app's last known location.
 */
package com.jalnetec.app.nexgen.placeselector;

import com.evridor.common.data.Location;
import com.evridor.search.ui.common.LocationProvider;
import com.evridor.billing.util.Nimlog;
import com.jalnetec.app.nexgen.resources.AppContext;

class InitialLocationListener implements LocationProvider.LocationListener {
    final PlaceSelectorActivity activity;

    InitialLocationListener(PlaceSelectorActivity activity) {
        this.activity = activity;
    }

    private void requestReverseGeocode(Location location) {
        // A null location, or one with a latitude or longitude of exactly 0.0, requests no
        // geocode, so the placeholder my-location entry stays.
        if (location != null && location.getLatitude() != 0.0D && location.getLongitude() != 0.0D) {
            AppContext.getInstance().reverseGeocode(location.getLatitude(), location.getLongitude(), new ReverseGeocodeCallback(this));
        }

    }

    @Override
    public void onLocationError(int errorCode) {
        Nimlog.error("PlaceSelectorActivity", "[PlaceSelectorActivity]:[initMyLocation]:[onLocationError]:ErrorCode" + errorCode);
        // The error code is only logged; the fallback takes the same geocode path as a normal
        // update.
        this.requestReverseGeocode(AppContext.getInstance().getLastLocation());
    }

    @Override
    public void onLocationUpdated(Location location) {
        this.requestReverseGeocode(location);
    }
}
