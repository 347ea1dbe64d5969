package com.jalnetec.app.atlasbook.core;

import android.content.Context;
import android.content.pm.PackageManager;
import android.location.LocationManager;

import com.jalnetec.nb.data.Location;

/**
 * The device position for the older screens, from Android's location manager: the last fix, the
 * location it gives, whether location is on, and the navigator's protocol version.
 */
public class LocationService {

    private final AppContext app;
    private long resetTime;
    private boolean geocodeCancelled;

    LocationService(AppContext app) {
        this.app = app;
    }

    private LocationManager manager() {
        return (LocationManager) app.getContext().getSystemService(Context.LOCATION_SERVICE);
    }

    /** The newest fix of the GPS or network provider, or null (none since the last reset). */
    public android.location.Location getLastLocation() {
        LocationManager manager = manager();
        android.location.Location best = null;
        try {
            String[] providers = { LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER };
            for (int i = 0; i < providers.length; i++) {
                android.location.Location fix = manager.getLastKnownLocation(providers[i]);
                if (fix != null && fix.getTime() >= resetTime && (best == null || fix.getTime() > best.getTime())) {
                    best = fix;
                }
            }
        } catch (SecurityException e) {
            return null;
        }
        return best;
    }

    /** The last fix as a location (lat/lon type), or null. */
    public Location getLocation() {
        android.location.Location fix = getLastLocation();
        if (fix == null) {
            return null;
        }
        Location location = new Location();
        location.setLatLon(fix.getLatitude(), fix.getLongitude());
        return location;
    }

    public boolean isLocationEnabled() {
        LocationManager manager = manager();
        return manager.isProviderEnabled(LocationManager.GPS_PROVIDER)
                || manager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
    }

    /** Forgets the fixes got so far: the next position is a new one. */
    public void resetGps() {
        resetTime = System.currentTimeMillis();
    }

    /** The version the navigation requests carry: the app's own. */
    public String getVersion() {
        try {
            String version = app.getContext().getPackageManager()
                    .getPackageInfo(app.getContext().getPackageName(), 0).versionName;
            return version == null ? "" : version;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    /** The geocode waiting for an answer is dropped: its answer is not shown. */
    public synchronized void cancelGeocode() {
        geocodeCancelled = true;
    }

    public synchronized boolean takeGeocodeCancelled() {
        boolean cancelled = geocodeCancelled;
        geocodeCancelled = false;
        return cancelled;
    }
}
