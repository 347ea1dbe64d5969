package com.jalnetec.app.nexgen.map2;

/**
 * Mutable latitude and longitude pair; both fields are 0.0 until assigned.
 */
public class GeoPoint {

    public double latitude;

    public double longitude;

    public GeoPoint() {
        super();
    }

    public GeoPoint(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }

    /** From microdegrees (degrees times 1e6), as the older tile map keeps them. */
    public GeoPoint(int latitudeE6, int longitudeE6) {
        this(latitudeE6 / 1e6, longitudeE6 / 1e6);
    }

    public GeoPoint(com.jalnetec.nb.data.Location location) {
        this(location.getLatitude(), location.getLongitude());
    }

    /** The latitude in microdegrees, truncated toward zero. */
    public int getLatitudeE6() {
        return (int) (latitude * 1e6);
    }

    public int getLongitudeE6() {
        return (int) (longitude * 1e6);
    }
}
