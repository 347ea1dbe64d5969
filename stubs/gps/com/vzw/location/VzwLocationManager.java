/*
 * Wraps each caller's LocationListener in one forwarder, cached in a map keyed by that listener,
 * so repeated requests reuse it and removeUpdates unregisters exactly what was registered; the
 * forwarder wraps each fix as a VzwLocation. Status listeners are copied under their lock before
 * being notified. Provider arguments are ignored; only the criteria's fix interval is used,
 * floored at one second.
 */
package com.vzw.location;

import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Looper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * STAND-IN for the Verizon device location service (com.vzw.location), which can't be had here. Not
 * the vendor's code: fixes come from Android's GPS provider of the LocationManager, handed on as
 * {@link VzwLocation}s, and the server set-up that the service would make is taken as done at once
 * (status 8, init successful, when a server is given).
 */
public class VzwLocationManager {

    public static final int STATUS_INIT_SUCCESSFUL = 8;
    public static final int STATUS_INIT_FAILED = 9;

    private final LocationManager locationManager;
    private final List<VzwGpsStatus.Listener> statusListeners = new ArrayList<VzwGpsStatus.Listener>();
    private final Map<LocationListener, LocationListener> forwarders = new HashMap<LocationListener, LocationListener>();

    public VzwLocationManager(Context context) {
        locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
    }

    public List<String> getProviders(boolean enabledOnly) {
        return locationManager.getProviders(enabledOnly);
    }

    public void addVzwGpsStatusListener(VzwGpsStatus.Listener listener) {
        synchronized (statusListeners) {
            statusListeners.add(listener);
        }
    }

    public void removeVzwGpsStatusListener(VzwGpsStatus.Listener listener) {
        synchronized (statusListeners) {
            statusListeners.remove(listener);
        }
    }

    /** Takes the server settings; reports the set-up's outcome to the status listeners. */
    public boolean setVzwGpsConfigInit(String provider, VzwGpsConfigInit init) {
        boolean ok = init != null && init.getMpcHost() != null;
        List<VzwGpsStatus.Listener> copy;
        synchronized (statusListeners) {
            copy = new ArrayList<VzwGpsStatus.Listener>(statusListeners);
        }
        for (VzwGpsStatus.Listener l : copy) {
            l.onGpsStatusChanged(ok ? STATUS_INIT_SUCCESSFUL : STATUS_INIT_FAILED);
        }
        return ok;
    }

    public void requestSingleLocationUpdate(String provider, VzwCriteria criteria, LocationListener listener,
            Looper looper) {
        locationManager.requestSingleUpdate(LocationManager.GPS_PROVIDER, forwarder(listener), looper);
    }

    public void requestLocationUpdates(String provider, VzwCriteria criteria, LocationListener listener, Looper looper) {
        VzwGpsFixRate rate = criteria == null ? null : criteria.getFixRate();
        long interval = rate == null ? 1000 : Math.max(1000, rate.getIntervalSeconds() * 1000L);
        locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, interval, 0, forwarder(listener), looper);
    }

    public void removeUpdates(LocationListener listener) {
        LocationListener forwarder;
        synchronized (forwarders) {
            forwarder = forwarders.remove(listener);
        }
        if (forwarder != null) {
            locationManager.removeUpdates(forwarder);
        }
    }

    private LocationListener forwarder(final LocationListener listener) {
        synchronized (forwarders) {
            LocationListener f = forwarders.get(listener);
            if (f == null) {
                f = new LocationListener() {
                    public void onLocationChanged(Location location) {
                        listener.onLocationChanged(new VzwLocation(location));
                    }

                    public void onProviderDisabled(String provider) {
                        listener.onProviderDisabled(provider);
                    }

                    public void onProviderEnabled(String provider) {
                        listener.onProviderEnabled(provider);
                    }

                    public void onStatusChanged(String provider, int status, Bundle extras) {
                        listener.onStatusChanged(provider, status, extras);
                    }
                };
                forwarders.put(listener, f);
            }
            return f;
        }
    }
}
