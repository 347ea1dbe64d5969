/*
 * Bridges the navigation widget's location listener to the app provider's listener type. Updates
 * and errors are forwarded unchanged, and each error code is logged first.
 */
package com.jalnetec.app.nexgen.nav;

import com.evridor.common.data.Location;
import com.evridor.navigation.widget.LocationProvider;
import com.evridor.billing.util.Nimlog;

class LocationListenerWrapper implements com.evridor.search.ui.common.LocationProvider.LocationListener {
    /**
     * For tracking requests, this is the key under which LocationProviderWrapper stores this
     * wrapper.
     */
    final LocationProvider.LocationListener listener;
    final LocationProviderWrapper provider;

    LocationListenerWrapper(LocationProviderWrapper provider, LocationProvider.LocationListener listener) {
        this.provider = provider;
        this.listener = listener;
    }

    @Override
    public void onLocationError(int errCode) {
        Nimlog.debug(NavigationWrapper.TAG, "[NKUIWrapper]:[startTracking]:[onLocationError]:ErrorCode ****" + errCode);
        this.listener.onLocationError(errCode);
    }

    @Override
    public void onLocationUpdated(Location location) {
        this.listener.onLocationUpdated(location);
    }
}
