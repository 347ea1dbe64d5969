package com.jalnetec.app.nexgen.logging;

import android.app.ActivityManager;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.SystemClock;

import com.evridor.common.LTKContext;
import com.evridor.search.ui.internal.utils.DistanceUtils;
import com.jalnetec.app.nexgen.resources.AppContext;
import com.vznavigator.Tablet.R;

import java.util.List;

/**
 * Network, process and clock questions the app asks.
 */
public class NetworkUtils {

    /** No network is up. */
    public static final int NETWORK_NONE = -1;

    public static boolean isNetworkAvailable(Context context) {
        NetworkInfo info = activeNetwork(context);
        return info != null && info.isConnected();
    }

    /** The type of the network in use (ConnectivityManager.TYPE_*), or NETWORK_NONE. */
    public static int getNetworkType(Context context) {
        NetworkInfo info = activeNetwork(context);
        return info != null && info.isConnected() ? info.getType() : NETWORK_NONE;
    }

    private static NetworkInfo activeNetwork(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        return manager == null ? null : manager.getActiveNetworkInfo();
    }

    /** True when no process of this app is in the foreground. */
    public static boolean isAppInBackground(Context context) {
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> processes = manager.getRunningAppProcesses();
        if (processes != null) {
            for (ActivityManager.RunningAppProcessInfo process : processes) {
                if (process.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
                    for (String pkg : process.pkgList) {
                        if (pkg.equals(context.getPackageName())) {
                            return false;
                        }
                    }
                }
            }
        }
        return true;
    }

    /** Wall-clock time of the device's boot, in milliseconds. */
    public static long getBootTime() {
        return System.currentTimeMillis() - SystemClock.elapsedRealtime();
    }

    /** Milliseconds since boot, not counting deep sleep. */
    public static long getUptime() {
        return SystemClock.uptimeMillis();
    }

    /**
     * A duration given in seconds, largest unit first: "1 hr 5 min" with long units, "1 h 5 m"
     * with short ones. Hours, minutes and (with showSeconds) seconds are counted; units that are
     * zero are left out and at most maxUnits are shown. Without seconds a started minute counts as
     * a whole one. A zero duration shows as 0 of the smallest unit.
     */
    public static String formatDuration(Context context, long seconds, int maxUnits, boolean showSeconds,
            boolean longUnits) {
        if (!showSeconds) {
            seconds = (seconds + 59) / 60 * 60;
        }
        long[] values = {seconds / 3600, seconds / 60 % 60, seconds % 60};
        int[] labels = longUnits
                ? new int[] {R.string.ltk_suk_hr, R.string.ltk_suk_min, R.string.detail_sec}
                : new int[] {R.string.com_evridor_navui_h, R.string.com_evridor_navui_min_small, R.string.detail_sec_short};
        int units = showSeconds ? 3 : 2;
        StringBuilder text = new StringBuilder();
        int shown = 0;
        for (int i = 0; i < units && shown < maxUnits; i++) {
            if (values[i] == 0) {
                continue;
            }
            if (shown > 0) {
                text.append(' ');
            }
            text.append(values[i]).append(' ').append(context.getString(labels[i]));
            shown++;
        }
        if (shown == 0) {
            text.append(0).append(' ').append(context.getString(labels[units - 1]));
        }
        return text.toString();
    }

    /**
     * A distance given in meters in the units the LTK context measures in (km/m, mi/ft or
     * mi/yd), one decimal below 100 km or mi.
     */
    public static String formatDistance(Context context, double meters) {
        LTKContext.Measurement measurement = AppContext.getInstance().getLtkContext().getMeasurement();
        if (measurement == LTKContext.Measurement.NON_METRIC) {
            return DistanceUtils.formatDistanceNonMetric(context, meters, 100.0, true);
        }
        if (measurement == LTKContext.Measurement.NON_METRIC_YARDS) {
            return DistanceUtils.formatDistanceNonMetricYards(context, meters, 100.0, true);
        }
        return DistanceUtils.formatDistanceMetric(context, meters, 100.0, true);
    }
}
