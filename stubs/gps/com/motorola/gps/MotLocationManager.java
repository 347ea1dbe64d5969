package com.motorola.gps;

import android.app.ActivityThread;
import android.content.Context;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

/**
 * STAND-IN for the Motorola device location library (com.motorola.gps), which can't be had here. Not
 * the vendor's code: the assisted-GPS provider is Android's GPS provider of the LocationManager, and
 * the server login that the library would make is taken as passed at once (status 3 queued, 4 started,
 * 5 passed).
 */
public class MotLocationManager {

    public static final String AGPS_PROVIDER = "agps";

    private static MotLocationManager instance;

    private final LocationManager locationManager;
    private final List<MotGpsStatus.Listener> statusListeners = new ArrayList<MotGpsStatus.Listener>();
    private VZCriteria criteria;

    private MotLocationManager(Context context) {
        locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
    }

    /** The manager of the running application. */
    public static synchronized MotLocationManager getMotLocationManager() {
        if (instance == null) {
            instance = new MotLocationManager(ActivityThread.currentApplication());
        }
        return instance;
    }

    /** The assisted-GPS provider when GPS is there (enabled only, when asked). */
    public String getBestProvider(boolean enabledOnly) {
        if (!locationManager.getAllProviders().contains(LocationManager.GPS_PROVIDER)) {
            throw new UnsupportedOperationException("no GPS on this device");
        }
        return !enabledOnly || isProviderEnabled(AGPS_PROVIDER) ? AGPS_PROVIDER : null;
    }

    public boolean isProviderEnabled(String provider) {
        return AGPS_PROVIDER.equals(provider) && locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
    }

    /** Android lets no app switch GPS on: true when it is on. */
    public boolean enableProvider(String provider) {
        return isProviderEnabled(provider);
    }

    public void addGpsStatusListener(MotGpsStatus.Listener listener) {
        synchronized (statusListeners) {
            statusListeners.add(listener);
        }
    }

    /** Takes the server login of the criteria; the stand-in's login passes at once. */
    public void setVZLocationCriteria(String provider, VZCriteria criteria) {
        this.criteria = criteria;
        notifyStatus(MotGpsStatus.AUTH_QUEUED);
        notifyStatus(MotGpsStatus.AUTH_STARTED);
        notifyStatus(criteria != null && criteria.getAuthServerURL() != null ? MotGpsStatus.AUTH_PASSED
                : MotGpsStatus.AUTH_FAILED);
    }

    private void notifyStatus(int event) {
        List<MotGpsStatus.Listener> copy;
        synchronized (statusListeners) {
            copy = new ArrayList<MotGpsStatus.Listener>(statusListeners);
        }
        for (MotGpsStatus.Listener l : copy) {
            l.onGpsStatusChanged(event);
        }
    }

    /** Fixes from Android's GPS provider at the configured interval. */
    public void requestLocationUpdates(String provider, MotGpsConfig config, LocationListener listener, Looper looper) {
        long interval = config == null ? 1000 : Math.max(1000, config.getFixIntervalSeconds() * 1000L);
        locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, interval, 0, listener, looper);
    }

    public void removeUpdates(LocationListener listener) {
        locationManager.removeUpdates(listener);
    }
}
