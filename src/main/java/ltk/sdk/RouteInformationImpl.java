/*
 * Answers route-information queries by reading one route-data object on every call, and caches
 * nothing but that reference. Maneuver lists are rebuilt by a fresh builder each time. Polyline
 * and bounding box come from the route's points. Remaining distance and time come from the route's
 * location info once a position session has started, and from the whole route before that.
 * Description, road name and traffic colour come from the maneuvers and from travel time and
 * delay.
 */
package ltk.sdk;

import com.evridor.common.data.BoundingBox;
import com.evridor.common.data.Coordinates;
import com.evridor.common.data.ManeuverList;
import com.evridor.common.data.Place;
import com.evridor.common.data.TrafficEvent;
import com.evridor.common.route.RouteInformation;

import java.util.ArrayList;
import java.util.EnumSet;
import java.util.List;
import java.util.Set;

/**
 * A route found by the route engine, as route information for the SDK's callers.
 */
public class RouteInformationImpl implements RouteInformation {

    /**
     * The only state; every answer reflects what the route data holds at the moment of the call.
     */
    private final RouteData route;

    public RouteInformationImpl(RouteData route) {
        this.route = route;
    }

    public RouteData getRouteData() {
        return route;
    }

    @Override
    public Place getOrigin() {
        // A route without an origin gives null rather than an empty place; the destination below
        // works the same way.
        return route.getOrigin() != null ? new Place(route.getOrigin()) : null;
    }

    @Override
    public Place getDestination() {
        return route.getDestination() != null ? new Place(route.getDestination()) : null;
    }

    @Override
    public ManeuverList getManeuverList() {
        // Each call makes a new builder over the route, so the list is built again every time;
        // callers that need it repeatedly should keep the result.
        return new ManeuverListBuilder(route).getManeuverList();
    }

    @Override
    public ManeuverList getUpcomingManeuverList(double remainingDistance) {
        return new ManeuverListBuilder(route).getUpcomingManeuverList(remainingDistance);
    }

    @Override
    public Coordinates[] getPolyline() {
        // One coordinate per route point, in route order; a route with no points gives an empty
        // array rather than null.
        Coordinates[] out = new Coordinates[route.getPointCount()];
        for (int i = 0; i < out.length; i++) {
            out[i] = new Coordinates(route.getLatitude(i), route.getLongitude(i));
        }
        return out;
    }

    @Override
    public BoundingBox getBoundingBox() {
        // Extents from the route reply are south, west, north, east (minimum latitude, minimum
        // longitude, maximum latitude, maximum longitude).
        double[] e = route.getExtents();
        if (e == null && route.getPointCount() > 0) {
            // Seeded past every valid value so the first point sets all four bounds; points (10,
            // 20) and (12, 18) give {10, 18, 12, 20}.
            e = new double[] {90, 180, -90, -180};
            for (int i = 0; i < route.getPointCount(); i++) {
                e[0] = Math.min(e[0], route.getLatitude(i));
                e[1] = Math.min(e[1], route.getLongitude(i));
                e[2] = Math.max(e[2], route.getLatitude(i));
                e[3] = Math.max(e[3], route.getLongitude(i));
            }
        }
        // Only a route with neither extents nor points gives null.
        return e == null ? null : new BoundingBox(new Coordinates(e[0], e[1]), new Coordinates(e[2], e[3]));
    }

    /** The middle of the route. */
    @Override
    public Coordinates getLabelPoint() {
        // The point halfway along the route's length; null when the route cannot place that
        // distance.
        double[] p = route.pointAt(route.getDistance() / 2);
        return p == null ? null : new Coordinates(p[0], p[1]);
    }

    @Override
    public double getDistance() {
        return route.getDistance();
    }

    @Override
    public double getRemainingDistance() {
        RouteLocationInfo info = route.getLocationInfo();
        // Before the first position update the session has not started, so the whole route length
        // counts as remaining.
        return info.isSessionStarted() ? info.getTripRemainingDistance() : route.getDistance();
    }

    /** Seconds, the traffic delay included (the reply's travel time holds it). */
    @Override
    public double getTime() {
        return route.getTravelTime();
    }

    @Override
    public double getRemainingTime() {
        RouteLocationInfo info = route.getLocationInfo();
        // Falls back to the full travel time before the session starts.
        return info.isSessionStarted() ? info.getTripRemainingTime() : getTime();
    }

    /** The road driven longest; callers put their own "via" before it. */
    @Override
    public String getRouteDescription() {
        String road = getFirstMajorRoadPrimaryName();
        // An empty string, never null, when no maneuver names a road.
        return road != null ? road : "";
    }

    /** The road driven longest on the route. */
    @Override
    public String getFirstMajorRoadPrimaryName() {
        String best = null;
        double longest = 0;
        // Picks the single maneuver with the greatest distance. The comparison is strict, so a tie
        // keeps the earlier one, and a maneuver of zero distance is never chosen.
        for (int i = 0; i < route.getManeuverCount(); i++) {
            Maneuver m = route.getManeuver(i);
            if (m.getCurrentRoad() != null && m.getDistance() > longest) {
                longest = m.getDistance();
                best = m.getCurrentRoad();
            }
        }
        return best;
    }

    /** Green up to 10% of traffic delay over the travel time, yellow up to 30%, else red. */
    @Override
    public String getTrafficColor() {
        // A non-positive travel time gives an empty colour and avoids dividing by zero.
        if (route.getTravelTime() <= 0) {
            return "";
        }
        double ratio = route.getDelay() / (double) route.getTravelTime();
        // A delay of 120 s over a travel time of 1000 s gives a ratio of 0.12, so yellow.
        return ratio <= 0.1 ? "g" : ratio <= 0.3 ? "y" : "r";
    }

    @Override
    public List getTrafficEvents() {
        // A route without traffic data gives an empty list; otherwise there is one event per raw
        // event, in the same order.
        List events = new ArrayList();
        RawTrafficData data = route.getTrafficData();
        if (data != null) {
            for (int i = 0; i < data.getRawEvents().length; i++) {
                events.add(new TrafficEvent(data.getRawEvents()[i]));
            }
        }
        return events;
    }

    @Override
    public Set<RouteProperty> getRouteProperties() {
        // Always an empty set.
        return EnumSet.noneOf(RouteProperty.class);
    }

    /** The route reply carries no voice files. */
    @Override
    public byte[] getVoiceFile(String name) {
        return null;
    }
}
