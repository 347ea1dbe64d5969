package com.jalnetec.util;

import ltk.sdk.TileProjection;

public class Spatial {
    /**
     * Line-of-sight distance in metres between two points in degrees; the bearing from the first
     * to the second goes into bearingDegrees[0] when given.
     */
    public static double losDistance(double lat1, double lon1, double lat2, double lon2, double[] bearingDegrees) {
        return TileProjection.distance(lat1, lon1, lat2, lon2, bearingDegrees);
    }
}
