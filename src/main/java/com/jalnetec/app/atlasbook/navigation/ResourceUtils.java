package com.jalnetec.app.atlasbook.navigation;

import android.app.Activity;
import android.content.Context;

import java.util.Hashtable;

/** What a navigation screen kept over a restart (its retained instance, a table keyed by field number). */
final class ResourceUtils {

    private ResourceUtils() {
    }

    /** The table the screen retained before it was made again, or null when it kept none. */
    static Hashtable getSavedState(Context context) {
        Object kept = context instanceof Activity ? ((Activity) context).getLastNonConfigurationInstance() : null;
        return kept instanceof Hashtable ? (Hashtable) kept : null;
    }

    /** A GPS fix older than this (milliseconds) counts as lost. */
    static final long GPS_LOST_AGE = 10000;

    /** Whether the GPS is lost: its last fix is older than GPS_LOST_AGE, or there is none. */
    static boolean isGpsLost() {
        Context context = com.jalnetec.app.atlasbook.core.AppContext.getInstance().getContext();
        try {
            android.location.Location fix = ((android.location.LocationManager) context
                    .getSystemService(Context.LOCATION_SERVICE)).getLastKnownLocation(android.location.LocationManager.GPS_PROVIDER);
            return fix == null || System.currentTimeMillis() - fix.getTime() > GPS_LOST_AGE;
        } catch (SecurityException e) {
            return true;
        }
    }
}
