package com.jalnetec.ui.tilemap.android;

/** Earth figures of the Web Mercator map. */
final class MapMath {

    /** The WGS84 equatorial radius, in meters. */
    static final double EARTH_RADIUS = 6378137.0;

    private MapMath() {
    }

    /** The equator's length in meters: the width of the map at any zoom. */
    static double getEarthCircumference() {
        return 2 * Math.PI * EARTH_RADIUS;
    }
}
