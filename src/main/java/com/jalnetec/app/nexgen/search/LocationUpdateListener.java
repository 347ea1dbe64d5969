/*
 * Supplies the add-favorite screen with the user's location. Each location fix is reverse
 * geocoded, and the result is set as that screen's own location. On a location error, the error is
 * logged and the app context's last known location goes through the same path.
 */
package com.jalnetec.app.nexgen.search;

import com.evridor.common.data.Location;
import com.evridor.search.ui.common.LocationProvider.LocationListener;
import com.jalnetec.app.nexgen.resources.AppContext;
import com.evridor.billing.util.Nimlog;

class LocationUpdateListener implements LocationListener {
    final AddFavoriteActivity activity;

    LocationUpdateListener(AddFavoriteActivity addFavoriteActivity) {
        this.activity = addFavoriteActivity;
    }

    @Override
    public void onLocationError(int errorCode) {
        Nimlog.log("AddFavoriteActivity", "[AddFavoriteActivity]:[initMyLocation]:[onLocationError]:ErrorCode" + errorCode);
        applyLocation(AppContext.getInstance().getLastLocation());
    }

    private void applyLocation(Location location) {
        // A null location is dropped, and so is one whose latitude or longitude is exactly 0.0.
        // For example, (0.0, 12.5) starts no lookup.
        if (location != null && location.getLatitude() != 0.0d && location.getLongitude() != 0.0d) {
            AppContext.getInstance().reverseGeocode(location.getLatitude(), location.getLongitude(), new ReverseGeocodeCallback(this));
        }
    }

    @Override
    public void onLocationUpdated(Location location) {
        applyLocation(location);
    }
}
