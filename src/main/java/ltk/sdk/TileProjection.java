package ltk.sdk;

/** Distances on the map between two points in degrees, and the geometry of geographic tiles. */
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

    /**
     * The corners {top, left, bottom, right} in degrees of the part of tile (column, row) that a
     * display of the given pixel size shows. Tiles are width x height degrees from the origin
     * (the north-west corner), columns going east and rows going south; a tile is tileWidth x
     * tileHeight pixels.
     */
    public static double[] getCorners(double originLat, double originLon, float width, float height, int column,
            int row, int tileWidth, int tileHeight, int displayWidth, int displayHeight) {
        double top = originLat - row * (double) height;
        double left = originLon + column * (double) width;
        double bottom = top - height * (double) displayHeight / tileHeight;
        double right = left + width * (double) displayWidth / tileWidth;
        return new double[] {top, left, bottom, right};
    }

    /** The pixel {x, y} of a point within tile (column, row), laid out as getCorners lays it out. */
    public static int[] getIndices(double originLat, double originLon, float width, float height, int column,
            int row, int tileWidth, int tileHeight, double lat, double lon) {
        double top = originLat - row * (double) height;
        double left = originLon + column * (double) width;
        int x = (int) Math.floor((lon - left) / width * tileWidth);
        int y = (int) Math.floor((top - lat) / height * tileHeight);
        return new int[] {x, y};
    }
}
