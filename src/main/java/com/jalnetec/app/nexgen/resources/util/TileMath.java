package com.jalnetec.app.nexgen.resources.util;

/**
 * Map tile arithmetic for the app's map code.
 */
public class TileMath {

    /** Ground resolution at zoom level 0, in meters per pixel. */
    public static final double INITIAL_RESOLUTION = 156543.034;

    /** The distance the camera angle is measured against, in meters. */
    public static final double WORLD_SIZE = 1.118608E+8;

    /**
     * The camera angle, in degrees, for a zoom level: twice the arctangent of half the
     * zoom-scaled resolution over the world size (zoom 10 gives about 0.80 degrees).
     */
    public static double zoomToCameraAngle(int zoom) {
        return Math.toDegrees(2 * Math.atan(INITIAL_RESOLUTION * zoom / 2 / WORLD_SIZE));
    }
}
