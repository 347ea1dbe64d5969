package ltk.sdk;

import java.util.Vector;

/**
 * Gives access to the lists of route points, segments, and maneuvers of a
 * route.
 * 
 */
public interface RouteLists {

    /**
     * Gets the route point vector.
     * 
     * @return the route point vector.
     */
    public Vector getPoints();

    /**
     * Gets the route segment vector.
     * 
     * @return the route segment vector.
     */
    public Vector getSegments();

    /**
     * Gets the route maneuver vector.
     * 
     * @return the route maneuver vector.
     */
    public Vector getManeuvers();
}
