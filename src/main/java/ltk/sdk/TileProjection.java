package ltk.sdk;

/** Distances on the map between two points in degrees. */
public final class TileProjection {
    private TileProjection() {
    }

    /**
     * Great-circle distance in metres from the first point to the second; the heading from the
     * first to the second (degrees, 0 north, clockwise) goes into headingOut[0] when given.
     */
    public static double distance(double lat1, double lon1, double lat2, double lon2, double[] headingOut) {
        if (headingOut != null && headingOut.length > 0) {
            headingOut[0] = RouteData.heading(lat1, lon1, lat2, lon2);
        }
        return RouteData.distance(lat1, lon1, lat2, lon2);
    }
}
