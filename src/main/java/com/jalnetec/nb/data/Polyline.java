package com.jalnetec.nb.data;

/** The points of a line on the map, in degrees, in order. */
public class Polyline {
    private final double[] latitudes;
    private final double[] longitudes;

    public Polyline(double[] latitudes, double[] longitudes) {
        this.latitudes = latitudes;
        this.longitudes = longitudes;
    }

    public int getPointCount() {
        return latitudes.length;
    }

    public double getLatitude(int index) {
        return latitudes[index];
    }

    public double getLongitude(int index) {
        return longitudes[index];
    }
}
