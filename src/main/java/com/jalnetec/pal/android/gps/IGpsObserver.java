package com.jalnetec.pal.android.gps;

import android.location.Location;

/**
 * Gets the fixes that pass a {@link NimLocationListener}'s filter, and its errors (2 provider out of
 * service, 3 provider disabled, or the implementation's own codes).
 */
public interface IGpsObserver {

    void onLocationChanged(Location location);

    void onLocationError(int error);
}
