package com.jalnetec.app.atlasbook.navigation;

import android.content.Context;

import com.jalnetec.nb.navigation.ITrip;

import java.util.Vector;

/** What the route, detour and alert views read from a trip. */
public class DetourHelper {

    // ---- part header: the alert banner

    /** The incident of the cached alerts (the navigation screen's list) nearest ahead of the car, or null. */
    static AlertInfo getIncidentAlert(Context context, ITrip trip, Vector alerts, boolean showAlert) {
        return NavHelper.getAlertInfo(context, trip, NavigationAlertView.TYPE_INCIDENT, Double.MAX_VALUE, showAlert);
    }

    /** Whether a speed camera lies ahead of the car. */
    static boolean hasSpeedCamera(ITrip trip) {
        return trip.getCameraState() != null;
    }
}
