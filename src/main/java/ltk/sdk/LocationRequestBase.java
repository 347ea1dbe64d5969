package ltk.sdk;

import com.jalnetec.nb.location.LocationSettings;
import com.jalnetec.nb.location.MaterialInfo;

/**
 * A request for one location fix: the listener hears the fix or the error, the provider made by
 * {@link #createProvider()} gets it from the shared location provider.
 */
public abstract class LocationRequestBase {

    protected MaterialInfo listener;

    protected LocationFixProvider locationProvider;

    protected LocationRequestBase(MaterialInfo listener) {
        this.listener = listener;
    }

    protected LocationFixProvider createProvider() {
        return new LocationFixProvider();
    }

    protected LocationSettings getSettings() {
        return LocationSettings.getDefaultInstance();
    }

    /** Starts the request; false when it could not be started. */
    public abstract boolean startRequest();
}
