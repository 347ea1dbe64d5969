/*
 * Exposes the app's location provider through the navigation widget's interface and reports
 * tracking start and stop to the navigation controller. startTracking stores a wrapper per
 * listener, and cancelLocationRequest and reset look that wrapper up to cancel with the delegate;
 * last-location and one-shot calls go straight through.
 */
package com.jalnetec.app.nexgen.nav;

import com.evridor.common.data.Location;
import com.evridor.navigation.widget.LocationProvider;
import com.evridor.billing.util.Nimlog;
import com.jalnetec.app.nexgen.resources.AppContext;
import com.jalnetec.app.nexgen.search.AppNavigator;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

/**
 * Proxy over the app's location provider (the search screens' provider of AppContext). It maps each caller listener to the wrapper given to
 * the delegate, because cancelling needs the exact object the delegate saw.
 */
class LocationProviderWrapper implements LocationProvider {
    private com.evridor.search.ui.common.LocationProvider delegate;
    final NavigationWrapper navigator;
    /**
     * Maps each caller listener to its LocationListenerWrapper. It is filled only by startTracking
     * and emptied only by reset.
     */
    private Map wrappedListeners;

    public LocationProviderWrapper(NavigationWrapper navigator) {
        this.navigator = navigator;
        this.delegate = AppContext.getInstance().getLocationProvider();
        this.wrappedListeners = new HashMap();
    }

    /**
     * Every tracked listener is cancelled with the delegate before the map is cleared, because
     * after clearing the wrappers could no longer be found. It then reports that tracking has
     * stopped.
     */
    public void reset() {
        for (LocationProvider.LocationListener listener : (Set<LocationProvider.LocationListener>) this.wrappedListeners.keySet()) {
            cancelLocationRequest(listener);
        }
        this.wrappedListeners.clear();
        AppNavigator.getInstance().getNavigationController().onLocationTrackingStopped();
    }

    @Override
    public void cancelLocationRequest(LocationProvider.LocationListener locationListener) {
        // Null or never-tracked listeners are ignored. The map entry is kept, so a later reset
        // cancels it again.
        if (locationListener != null) {
            LocationListenerWrapper listener = (LocationListenerWrapper) this.wrappedListeners.get(locationListener);
            if (listener != null) {
                this.delegate.cancelLocationRequest(listener);
            }
        }
    }

    @Override
    public Location requestLastLocation() {
        return this.delegate.requestLastLocation();
    }

    @Override
    public void requestOneShotLocation(LocationProvider.LocationListener locationListener, int timeout) {
        // One-shot requests are wrapped but not tracked, so reset cannot cancel them.
        this.delegate.requestOneShotLocation(new LocationListenerWrapper(this, locationListener), timeout);
    }

    @Override
    public void startTracking(LocationProvider.LocationListener locationListener) {
        // Any earlier wrapper for the same listener is cancelled first, and put then replaces it,
        // so one listener keeps a single tracking request at the delegate.
        cancelLocationRequest(locationListener);
        Nimlog.debug(NavigationWrapper.TAG, "[NKUIWrapper]:[startTracking] ****");
        LocationListenerWrapper wrapped = new LocationListenerWrapper(this, locationListener);
        this.wrappedListeners.put(locationListener, wrapped);
        this.delegate.startTracking(wrapped);
        AppNavigator.getInstance().getNavigationController().onLocationTrackingStarted();
    }
}
