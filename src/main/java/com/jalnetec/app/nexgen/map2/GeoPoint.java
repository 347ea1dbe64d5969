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
}
