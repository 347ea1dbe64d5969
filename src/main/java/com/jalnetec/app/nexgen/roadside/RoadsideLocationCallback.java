/*
 * Shows the first fix and any later one, as latitude and longitude with five decimals, in the
 * activity's gps_location text view, or an "unable to get location" text when the fix fails.
 */
package com.jalnetec.app.nexgen.roadside;

import android.widget.TextView;

import com.evridor.common.data.Location;
import com.evridor.search.ui.common.LocationProvider;
import com.vznavigator.Tablet.R;

import java.util.Locale;

/**
 * Shows the current location under "Current location" once the fix arrives.
 */
class RoadsideLocationCallback implements LocationProvider.LocationListener {

    final RoadsideAssistanceActivity activity;

    RoadsideLocationCallback(RoadsideAssistanceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLocationUpdated(Location location) {
        // Sets the same flag as the roadside observer, so either listener marks GPS ready.
        activity.gpsReady = true;
        ((TextView) activity.findViewById(R.id.gps_location)).setText(
                String.format(Locale.US, "%.5f, %.5f", location.getLatitude(), location.getLongitude()));
    }

    /**
     * An error leaves gpsReady as it was.
     */
    @Override
    public void onLocationError(int errorCode) {
        ((TextView) activity.findViewById(R.id.gps_location)).setText(R.string.IDS_UNABLE_TO_GET_LOCATION);
    }
}
