package com.jalnetec.nb.data;

import ltk.sdk.SearchEntity;

/**
 * A position a request is made about, with the accuracy (meters) and time (GPS seconds) of the
 * fix it came from. Its entity type is 4.
 */
public class GeographicPosition implements SearchEntity {

    private final double latitude;
    private final double longitude;
    private final float accuracy;
    private final long time;

    public GeographicPosition(double latitude, double longitude, float accuracy, long time) {
        this.latitude = latitude;
        this.longitude = longitude;
        this.accuracy = accuracy;
        this.time = time;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public float getAccuracy() {
        return accuracy;
    }

    public long getTime() {
        return time;
    }

    public short getEntityType() {
        return 4;
    }
}
