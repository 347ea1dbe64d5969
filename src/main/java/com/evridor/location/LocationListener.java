package com.evridor.location;

import com.evridor.common.data.Location;

/**
 * Receives what LocationProvider reports: fixes, errors and provider state changes (the
 * LocationProvider.STATE_ values).
 */
public interface LocationListener {

    void locationUpdated(Location location);

    void onLocationError(int errorCode);

    void providerStateChanged(int newState);
}
