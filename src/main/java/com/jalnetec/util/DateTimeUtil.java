package com.jalnetec.util;

/**
 * GPS and Java times for the older screens: the search UI kit's
 * {@link com.evridor.search.ui.internal.utils.DateTimeUtil}, plus the times of a place in another
 * zone (b-search).
 */
public class DateTimeUtil extends com.evridor.search.ui.internal.utils.DateTimeUtil {
    /** The Java time of a GPS time at a place whose UTC offset is utcOffset seconds. */
    public static long getJavaTimeFromGPSTime(long gpsTime, int utcOffset) {
        return getJavaTimeFromGPSTime(gpsTime) + utcOffset * 1000L;
    }

    /**
     * The same, less the device zone's offset (ms), so that formatting it in the device's zone shows
     * the place's wall-clock time.
     */
    public static long getJavaTimeFromGPSTime(long gpsTime, int utcOffset, int deviceOffset) {
        return getJavaTimeFromGPSTime(gpsTime, utcOffset) - deviceOffset;
    }
}
