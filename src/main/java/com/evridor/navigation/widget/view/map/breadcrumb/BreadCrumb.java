package com.evridor.navigation.widget.view.map.breadcrumb;

import com.evridor.common.data.Coordinates;
import com.evridor.common.data.Location;
import com.evridor.common.data.Point;
import com.evridor.navigation.widget.NavigationMap;

/**
 * Bread crumb (trail) instance
 *
 */
public class BreadCrumb {
    private final Location    location;

    /**
     * Location used to plot the movement trail in the map view.
     */
    private final Location mapLocation;

    /**
     * A fixed radius that only getRadius reports. The trail draws with its own dotRadius instead.
     */
    private final int radius = 8;

    public static final int COLOR_GREEN = 0x99;
    public static final int COLOR_BLUE  = 0xfe;
    public static final int COLOR_RED   = 0x00;

    /**
     * Constructs a bread crumb instance with a location
     * <br>It initializes two positions with copies of the location provided.
     *
     * @param loc location location info (lat, lon, bearing)
     */
    public BreadCrumb(Location loc) {
        location = new Location(loc);
        mapLocation = new Location(loc);
    }

    public int distanceTo(Coordinates coordinates) {
        float[] results = new float[1];
        // distanceBetween writes metres into results[0]. The cast truncates toward zero, so 12.9 m
        // becomes 12.
        android.location.Location.distanceBetween(getLatitude(), getLongitude(), coordinates.getLatitude(), coordinates.getLongitude(), results );
        return (int) results[0];	
    }
    
    public int distanceTo(BreadCrumb bc) {
        float[] results = new float[1];
        android.location.Location.distanceBetween(getLatitude(), getLongitude(), bc.getLatitude(), bc.getLongitude(), results );
        return (int) results[0];	
    }

    /**
     * This crumb's direction.
     */
    public int getHeading() {
        // A fractional heading is truncated toward zero.
        return (int)location.getHeading();
    }

    /**
     * Crumb latitude.
     */
    public double getLatitude() {
        return location.getLatitude();
    }

    /**
     *
     * @return location
     */
    public Location getLocation() {
        return location;
    }

    /**
     * Crumb longitude.
     */
    public double getLongitude() {
        return location.getLongitude();
    }

    public int getRadius() {
        return radius;
    }

    /**
     * Screen x-coordinate of this crumb on the given map.
     */
    public int getX(NavigationMap map) {
        // The screen point depends on the map's current view, so it is recomputed on every call
        // and may change between calls.
        Point point = map.toScreenLocation(new Coordinates(mapLocation.getLatitude(), mapLocation.getLongitude()));
        return point.getX();
    }

    /**
     * Screen y-coordinate of this crumb on the given map.
     */
    public int getY(NavigationMap map) {
        Point p = map.toScreenLocation(new Coordinates(mapLocation.getLatitude(), mapLocation.getLongitude()));
        return p.getY();
    }

    /**
     * Computes and returns the pixel distance from this bread crumb to param
     * position.
     *
     * @param bc
     */
    public double pixelDistance(BreadCrumb bc, NavigationMap map) {
        // Both crumbs are projected twice here, four projections in all. Example: dx 3 and dy 4
        // give 5.0.
        double cateto1 = Math.pow(getX(map) - bc.getX(map), 2);
        double cateto2 = Math.pow(getY(map) - bc.getY(map), 2);

        return Math.sqrt(cateto1 + cateto2);
    }

    /**
     * Returns the pixels distance between this crumb and the bc param,
     * truncated to an int.
     * @param bc
     */
    public int pixelsDistanceTo(BreadCrumb bc, NavigationMap map){
        Point p1 = map.toScreenLocation(new Coordinates(mapLocation.getLatitude(), mapLocation.getLongitude()));
        Point p2 = map.toScreenLocation(new Coordinates(bc.mapLocation.getLatitude(), bc.mapLocation.getLongitude()));

        // Same distance as pixelDistance, but truncated to int. Example: 5.9 px becomes 5.
        return (int) Math.hypot((p1.getX() - p2.getX()), (p1.getY() - p2.getY()));
    }

    /**
     * Describes the crumb's screen position.
     */
    public String stringify(NavigationMap map){
        Point p = map.toScreenLocation(new Coordinates(mapLocation.getLatitude(), mapLocation.getLongitude()));
        return "Crumb (" + p.getX() + ", " + p.getY() + ")";
    }
}
