package com.jalnetec.app.atlasbook.navigation;

import android.content.Context;
import android.location.LocationListener;
import android.location.LocationManager;

import com.jalnetec.app.atlasbook.core.AppContext;
import com.jalnetec.app.atlasbook.core.AppSettings;
import com.jalnetec.app.util.log.Logger;
import com.jalnetec.nb.navigation.ITrip;
import com.vznavigator.Tablet.R;

/** What the navigation views share: icons by severity, the trip's travel mode, the error state, logs. */
public class NavHelper {

    /** The navigation's error state: -1 once a view could not load what it draws. */
    private static int errorState;

    /** Severity (or congestion level) from which a traffic item shows orange, and red. */
    static final int ORANGE_LEVEL = 2;
    static final int RED_LEVEL = 3;

    public static int getIncidentIcon(int severity) {
        return severity >= RED_LEVEL ? R.drawable.com_evridor_navui_icon_incident_red
                : severity >= ORANGE_LEVEL ? R.drawable.com_evridor_navui_icon_incident_orange
                : R.drawable.com_evridor_navui_icon_incident_yellow;
    }

    public static int getCongestionIcon(int level) {
        return level >= RED_LEVEL ? R.drawable.com_evridor_navui_icon_trafficlist_red
                : level >= ORANGE_LEVEL ? R.drawable.com_evridor_navui_icon_trafficlist_orange
                : R.drawable.com_evridor_navui_icon_trafficlist_yellow;
    }

    /** Whether the trip is on foot. */
    public static boolean isWalking(ITrip trip) {
        return trip != null && trip.getRouteParameters() != null && trip.getRouteParameters().getRouteOptions() != null
                && trip.getRouteParameters().getRouteOptions().isPedestrian();
    }

    /** The units the trip's distances and speeds show in: 1 metric, 0 miles (the app's setting). */
    public static int getUnitType(ITrip trip) {
        return AppSettings.getInstance(AppContext.getInstance().getContext()).isMetric() ? 1 : 0;
    }

    public static void setErrorState(int state) {
        errorState = state;
    }

    public static int getErrorState() {
        return errorState;
    }

    /** The navigation's GPS listener while it listens, else null. */
    private static LocationListener gpsListener;

    /** The navigation hears the device's GPS fixes (about one a second). */
    static void startGpsListening(Context context, LocationListener listener) {
        stopGpsListening(context);
        try {
            ((LocationManager) context.getSystemService(Context.LOCATION_SERVICE))
                    .requestLocationUpdates(LocationManager.GPS_PROVIDER, 1000, 0, listener);
            gpsListener = listener;
        } catch (SecurityException e) {
            // without the location permission the trip runs from its origin only
        }
    }

    public static void stopGpsListening(Context context) {
        if (gpsListener != null) {
            ((LocationManager) context.getSystemService(Context.LOCATION_SERVICE)).removeUpdates(gpsListener);
            gpsListener = null;
        }
    }

    public static void logEvent(String event) {
        Logger.info("NavEvent", event);
    }

    /** Logs the heap in use and free, marked with tag. */
    public static void dumpMemory(int tag) {
        Runtime runtime = Runtime.getRuntime();
        Logger.debug("NavMemory", tag + ": used " + (runtime.totalMemory() - runtime.freeMemory()) / 1024
                + " KB, free " + runtime.freeMemory() / 1024 + " KB");
    }
}
