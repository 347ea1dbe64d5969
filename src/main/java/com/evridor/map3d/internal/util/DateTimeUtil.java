package com.evridor.map3d.internal.util;

/**
 * Converts the map's GPS times (seconds since the GPS epoch, 1980-01-06 UTC) to Java times.
 */
public class DateTimeUtil {
    /**
     * Seconds from 1970-01-01 to 1980-01-06 UTC.
     */
    private static final long GPS_EPOCH_SECONDS = 315964800L;

    public static long getJavaTimeFromGPSTime(int gpsTime) {
        return (gpsTime + GPS_EPOCH_SECONDS) * 1000L;
    }
}
