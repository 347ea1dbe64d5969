package com.jalnetec.app.atlasbook.commonui;

import com.jalnetec.app.atlasbook.core.ActivityCallback;
import com.jalnetec.app.atlasbook.core.AppContext;
import com.jalnetec.app.atlasbook.core.lookup.LookupResult;
import com.jalnetec.nb.data.Location;

/**
 * Geocodes the typed address off the screen's thread: the core's geocode request (8003) answers
 * with the cache key of the locations found, which goes back to the wizard on its thread (-999,
 * "no results", when the request fails).
 */
class GeocodeTask extends Thread implements ActivityCallback {

    static final int GEOCODE = 8003;

    private final LocWizardActivity activity;
    private final Location location;

    GeocodeTask(LocWizardActivity activity, String name, Location location) {
        super(name);
        this.activity = activity;
        this.location = location;
    }

    public void run() {
        AppContext.getInstance(activity).sendRequest(GEOCODE, new Object[] { location }, this);
    }

    public void onResult(int requestId, Object result) {
        deliver(result instanceof LookupResult ? (LookupResult) result
                : new LookupResult(result instanceof Integer ? ((Integer) result).intValue() : LookupResult.NO_RESULTS));
    }

    public void onError(int requestId, Exception error) {
        deliver(new LookupResult(LookupResult.NO_RESULTS));
    }

    private void deliver(final LookupResult result) {
        if (AppContext.getInstance().getLocationService().takeGeocodeCancelled()) {
            return;
        }
        activity.runOnUiThread(new Runnable() {
            public void run() {
                LocWizardActivity.deliverLookupResult(activity, result);
            }
        });
    }
}
