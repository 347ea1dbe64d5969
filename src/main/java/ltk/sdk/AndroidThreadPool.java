/*
 * Finds the most recent location fix the device already knows by asking the system location
 * service on each call, without starting any new location request.
 */
package ltk.sdk;

import android.content.Context;

/** The platform's thread pool. */
class AndroidThreadPool implements ThreadPool {
    AndroidThreadPool(Context context) {
        this.context = context;
    }

    private final Context context;

    @Override
    public Fix getLastFix() {
        android.location.LocationManager manager =
                (android.location.LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        // No location service on this device: there is no fix to give.
        if (manager == null) {
            return null;
        }
        android.location.Location newest = null;
        // Only enabled providers are asked; each may have no stored location.
        for (String provider : manager.getProviders(true)) {
            android.location.Location known = manager.getLastKnownLocation(provider);
            // Keeps the newest fix by timestamp; on a tie the provider listed first wins.
            if (known != null && (newest == null || known.getTime() > newest.getTime())) {
                newest = known;
            }
        }
        return newest == null ? null : LocationProviderImpl.toFix(newest);
    }
}
