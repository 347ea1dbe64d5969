package com.evridor.map3d.internal.util;

import android.content.Context;

import java.text.DateFormat;
import java.util.Date;

/**
 * Pixel and time helpers of the map views.
 */
public class Utilities {

    public static float px2dip(Context context, float px) {
        return px / context.getResources().getDisplayMetrics().density;
    }

    public static int dipToPix(Context context, float dip) {
        return (int) (dip * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    /**
     * The time of day of the given moment, in the default locale's short form (e.g. "3:05 PM").
     */
    public static String getTimeFormatByMillis(long millis) {
        return DateFormat.getTimeInstance(DateFormat.SHORT).format(new Date(millis));
    }
}
