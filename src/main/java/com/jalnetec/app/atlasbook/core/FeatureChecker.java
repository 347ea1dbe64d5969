package com.jalnetec.app.atlasbook.core;

import android.content.Context;
import android.location.LocationManager;

/** What the device offers the features: whether the position comes from a GPS receiver. */
public final class FeatureChecker {

    private FeatureChecker() {
    }

    /** Whether the device has GPS (then the location prompt asks for GPS services too). */
    public static boolean requiresGps() {
        LocationManager manager = (LocationManager) AppContext.getInstance().getContext()
                .getSystemService(Context.LOCATION_SERVICE);
        return manager != null && manager.getAllProviders().contains(LocationManager.GPS_PROVIDER);
    }
}
