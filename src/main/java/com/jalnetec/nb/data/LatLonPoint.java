/*
 * Holds a latitude and longitude in degrees as public fields that the constructor sets and any
 * caller may change.
 */
package com.jalnetec.nb.data;

/**
 * A latitude/longitude pair in degrees.
 */
public class LatLonPoint {

    public double latitude;
    public double longitude;

    public LatLonPoint(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }
}
