package com.jalnetec.nb.data;

/**
 * A GPS fix as the older screens read it: the SDK's {@link com.evridor.common.data.Location}
 * (GPS time, position, heading, speed, altitude).
 */
public class GPSPositionData extends com.evridor.common.data.Location {

    /** The fix time in GPS seconds. */
    public long getTime() {
        return getGpsTime();
    }

    /** The speed in meters per second. */
    public double getSpeed() {
        return getHorizontalVelocity();
    }

    public boolean isSpeedAvailable() {
        return getHorizontalVelocity() >= 0 && isValid();
    }

    public boolean isAltitudeAvailable() {
        return getAltitude() != 0 && isValid();
    }

    /** Both coordinates hold a position on the earth. */
    public boolean isValidLatLon() {
        return Math.abs(getLatitude()) <= 90 && Math.abs(getLongitude()) <= 180
                && !(getLatitude() == 0 && getLongitude() == 0);
    }
}
