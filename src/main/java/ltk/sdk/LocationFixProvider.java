package ltk.sdk;

import com.jalnetec.nb.location.LocationProvider2;
import com.jalnetec.nb.location.LocationSettings;
import com.jalnetec.nb.location.MaterialInfo;
import com.jalnetec.nb.location.NBLocationException;

/**
 * Gets one fix of normal accuracy from the shared location provider ({@link LocationProvider2})
 * and hands the fix, the fix status or the error to the registered callback.
 */
public class LocationFixProvider implements MaterialInfo {

    private LocationProvider2 provider;

    private LocationInfo callback;

    private Fix lastFix;

    /** Binds the callback to the shared provider made with these settings. */
    public void register(LocationInfo callback, LocationSettings settings) throws NBLocationException {
        this.provider = LocationProvider2.getInstance(settings);
        this.callback = callback;
    }

    /** Asks for one fix; false when the provider refuses the request. */
    public boolean requestFix() {
        try {
            provider.requestLocation(this, LocationProvider2.LOCATION_FIX_NORMAL);
            return true;
        } catch (NBLocationException e) {
            return false;
        }
    }

    /** The last fix this provider handed on, or null before the first. */
    public Fix getLastKnownFix() {
        return lastFix;
    }

    @Override
    public void onLocationUpdate(Fix fix) {
        lastFix = fix;
        callback.onRouteReceived(fix);
    }

    @Override
    public void onLocationError(int errCode) {
        callback.onRouteError(errCode);
    }

    @Override
    public void providerStateChanged(int providerState) {
        // the request waits for its fix whatever state the provider passes through
    }

    @Override
    public void onFixStatusChanged(int fixStatus) {
        callback.onRouteProgress(fixStatus);
    }
}
