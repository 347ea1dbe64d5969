package com.jalnetec.app.nexgen.location.search;

import com.evridor.common.LTKContext;
import com.evridor.common.data.Location;
import com.evridor.location.LocationException;
import com.evridor.location.LocationListener;
import com.evridor.location.LocationProvider;
import com.jalnetec.app.nexgen.resources.AppContext;

/**
 * The app's position source: one-shot and tracking fixes from the SDK's location provider, and
 * the device's last known position.
 */
public class LocationEngine {
    public static final int MODE_SPEEDY = LocationProvider.LOCATION_FIX_FAST;
    public static final int MODE_LOW_POWER = LocationProvider.LOCATION_FIX_NORMAL;
    public static final int MODE_ACCURATE = LocationProvider.LOCATION_FIX_ACCURATE;

    private final LocationProvider provider;

    public LocationEngine(LTKContext context) {
        // the app's location settings: the debug tools' GPS file and emulation mode
        provider = LocationProvider.getInstance(context, com.evridor.location.LocationConfig.createLocationConfig());
    }

    public Location getLastKnownLocation() {
        AppContext.getInstance().updateLastLocation();
        return AppContext.getInstance().getLastLocation();
    }

    /** The SDK provider answers every request with a live fix, whether or not one is forced. */
    public void requestOneShotLocation(LocationListener listener, int mode, Boolean forcedLivePosition) {
        try {
            provider.getOneFix(listener, mode);
        } catch (LocationException e) {
            listener.onLocationError(9002);
        }
    }

    public void startTracking(LocationListener listener) {
        try {
            provider.startReceivingFixes(listener);
        } catch (LocationException e) {
            listener.onLocationError(9002);
        }
    }

    public void removeListener(LocationListener listener) {
        try {
            provider.cancelGetLocation(listener);
            provider.stopReceivingFixes(listener);
        } catch (LocationException e) {
            // only a null listener is refused, and the callers never pass one
        }
    }
}
