package com.evridor.navigation.widget;

import com.evridor.common.data.Location;

/**
 * The source of position fixes that the navigation UI tracks.
 */
public interface LocationProvider {

    /**
     * Receives the fixes, or an error code (9030 no location, 9031 GPS timeout, 9032 network
     * timeout, 9033 GPS off, 9035 location off).
     */
    interface LocationListener {
        void onLocationUpdated(Location location);

        void onLocationError(int error);
    }

    void startTracking(LocationListener listener);

    void cancelLocationRequest(LocationListener listener);

    void requestOneShotLocation(LocationListener listener, int timeout);

    Location requestLastLocation();
}
