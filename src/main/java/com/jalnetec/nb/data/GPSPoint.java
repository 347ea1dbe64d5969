package com.jalnetec.nb.data;

/** A point in degrees. */
public class GPSPoint {
    private double latitude;
    private double longitude;

    public GPSPoint() {
    }

    /** A copy of another point; null gives the origin. */
    public GPSPoint(GPSPoint other) {
        if (other != null) {
            latitude = other.latitude;
            longitude = other.longitude;
        }
    }
}
