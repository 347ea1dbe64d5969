package com.jalnetec.nb.data;

import ltk.sdk.TileProjection;

/** The shape of a route leg: its points in degrees, and for each point the segment to the next. */
public class LegShape {
    private final double[] latitudes;
    private final double[] longitudes;

    public LegShape(double[] latitudes, double[] longitudes) {
        this.latitudes = latitudes;
        this.longitudes = longitudes;
    }

    public int getPointCount() {
        return latitudes.length;
    }

    /**
     * Fills element 0 of each array that is given: the point's latitude and longitude, and the
     * length (metres) and heading (degrees) of the segment from it to the next point (0 for the
     * last point).
     */
    public void fillPoint(int index, double[] lat, double[] lon, double[] segmentLength, double[] segmentHeading) {
        if (lat != null) {
            lat[0] = latitudes[index];
        }
        if (lon != null) {
            lon[0] = longitudes[index];
        }
        double length = 0;
        double[] heading = {0};
        if (index + 1 < latitudes.length) {
            length = TileProjection.distance(latitudes[index], longitudes[index], latitudes[index + 1],
                    longitudes[index + 1], heading);
        }
        if (segmentLength != null) {
            segmentLength[0] = length;
        }
        if (segmentHeading != null) {
            segmentHeading[0] = heading[0];
        }
    }
}
