package com.jalnetec.app.nexgen.resources.util;

import com.jalnetec.app.nexgen.map2.GeoPoint;
import com.jalnetec.app.nexgen.map2.IntTriple;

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

    /** The web-mercator map reaches this latitude north and south. */
    public static final double MAX_LATITUDE = 85.05112878;

    /** The point as the map can show it: the latitude kept within the map, the longitude within -180..180. */
    public static GeoPoint toGeoPoint(double lat, double lon) {
        GeoPoint point = new GeoPoint();
        point.latitude = Math.max(-MAX_LATITUDE, Math.min(MAX_LATITUDE, lat));
        point.longitude = ((lon + 180) % 360 + 360) % 360 - 180;
        return point;
    }

    /** The web-mercator tile that holds the point at the zoom level: x from the west, y from the north, z the zoom. */
    public static IntTriple toTileKey(double lat, double lon, int zoom) {
        int n = 1 << zoom;
        double sin = Math.sin(Math.toRadians(lat));
        IntTriple key = new IntTriple();
        key.x = Math.min(n - 1, (int) Math.floor((lon + 180) / 360 * n));
        key.y = Math.min(n - 1, (int) Math.floor((0.5 - Math.log((1 + sin) / (1 - sin)) / (4 * Math.PI)) * n));
        key.z = zoom;
        return key;
    }

    /**
     * The absolute pixel of a point on a web-mercator map 1 << zoom pixels across, row first:
     * {y from the north, x from the west}, into out when given.
     */
    public static int[] latLonToPixel(int latE6, int lonE6, int zoom, int[] out) {
        if (out == null) {
            out = new int[2];
        }
        double size = (double) (1L << zoom);
        double lat = Math.max(-MAX_LATITUDE, Math.min(MAX_LATITUDE, latE6 / 1e6));
        double sin = Math.sin(Math.toRadians(lat));
        double y = (0.5 - Math.log((1 + sin) / (1 - sin)) / (4 * Math.PI)) * size;
        double x = (lonE6 / 1e6 + 180) / 360 * size;
        out[0] = (int) Math.max(0, Math.min(size - 1, Math.floor(y)));
        out[1] = (int) Math.max(0, Math.min(size - 1, Math.floor(x)));
        return out;
    }

    /** The latitude of a pixel row on a map 1 << zoom pixels across. */
    public static double pixelToLatitude(int y, int zoom) {
        double n = Math.PI - 2 * Math.PI * y / (double) (1L << zoom);
        return Math.toDegrees(Math.atan(Math.sinh(n)));
    }

    /** The longitude of a pixel column on a map 1 << zoom pixels across. */
    public static double pixelToLongitude(int x, int zoom) {
        return x / (double) (1L << zoom) * 360 - 180;
    }

    /** The pixel rectangle (absolute pixels at the pixel zoom) as the tile map's bounds. */
    public static com.jalnetec.ui.tilemap.android.TileBounds computeBounds(int left, int top, int right, int bottom,
            int zoom) {
        return new com.jalnetec.ui.tilemap.android.TileBounds(left, top, right, bottom, zoom);
    }
}
