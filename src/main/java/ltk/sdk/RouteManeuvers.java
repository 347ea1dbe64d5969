package ltk.sdk;

/**
 * The maneuvers of a route, in driving order.
 */
public interface RouteManeuvers {

    int getManeuverCount();

    Maneuver getManeuver(int index);
}
