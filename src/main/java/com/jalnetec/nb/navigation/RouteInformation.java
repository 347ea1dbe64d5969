package com.jalnetec.nb.navigation;

import com.evridor.common.data.ManeuverList;
import com.jalnetec.nb.data.Place;

import java.util.ArrayList;
import java.util.List;

/**
 * A route as the older navigation screens read it: the route the SDK's route request brought
 * (com.evridor.common.route.RouteInformation), with the places it was asked between and its id.
 */
public class RouteInformation {

    private final com.evridor.common.route.RouteInformation route;
    private final Place origin;
    private final Place destination;
    private final byte[] routeId;
    private final List maneuvers = new ArrayList();

    public RouteInformation(com.evridor.common.route.RouteInformation route, Place origin, Place destination,
            byte[] routeId, boolean partial) {
        this.route = route;
        this.origin = origin;
        this.destination = destination;
        this.routeId = routeId;
        ManeuverList list = route.getManeuverList();
        int count = list == null ? 0 : list.getNumberOfManeuvers();
        double fromStart = 0;
        for (int i = 0; i < count; i++) {
            NavManeuver maneuver = new NavManeuver(list.getManeuver(i), i, fromStart, partial && i == count - 1);
            maneuver.baseTripTime = route.getDistance() > 0
                    ? route.getTime() * maneuver.getDistance() / route.getDistance() : 0;
            maneuvers.add(maneuver);
            fromStart += maneuver.getDistance();
        }
    }

    /** The SDK's route. */
    public com.evridor.common.route.RouteInformation getRoute() {
        return route;
    }

    public int getManeuverCount() {
        return maneuvers.size();
    }

    public NavManeuver getManeuver(int index) {
        return (NavManeuver) maneuvers.get(index);
    }

    public Place getOrigin() {
        return origin;
    }

    public Place getDestination() {
        return destination;
    }

    public byte[] getRouteID() {
        return routeId;
    }

    /** Meters. */
    public double getTotalDistance() {
        return route.getDistance();
    }

    /** Seconds, without traffic delays. */
    public double getTotalTime() {
        return route.getTime();
    }

    /** The traffic delay in seconds on the maneuvers from this index on (a negative index counts all). */
    public int getTotalTripDelaySeconds(int fromManeuver) {
        int seconds = 0;
        for (int i = Math.max(0, fromManeuver); i < maneuvers.size(); i++) {
            seconds += getManeuver(i).getDelaySeconds();
        }
        return seconds;
    }

    /** The same delay, as the time formatting takes it (seconds). */
    public long getTotalTripDelay(int fromManeuver) {
        return getTotalTripDelaySeconds(fromManeuver);
    }

    /** Whether no traffic event lies on the route. */
    public boolean hasNoTraffic() {
        for (int i = 0; i < maneuvers.size(); i++) {
            if (!getManeuver(i).hasNoTraffic()) {
                return false;
            }
        }
        return route.getTrafficEvents() == null || route.getTrafficEvents().isEmpty();
    }

    /** A maneuver is significant unless it only continues on (CO) or starts the trip (BE). */
    public boolean isSignificantManeuver(int index) {
        if (index < 0 || index >= maneuvers.size()) {
            return false;
        }
        String command = getManeuver(index).getCommand();
        return command == null || !(command.startsWith("CO") || command.startsWith("BE"));
    }

    // ---- part navigator: the look-ahead's 3D view

    /** Whether the route's shape is known to its end: every maneuver has its line and the last isn't partial. */
    public boolean isPolylineComplete() {
        for (int i = 0; i < maneuvers.size(); i++) {
            com.evridor.common.data.Coordinates[] line = getManeuver(i).getManeuver().getPolyline();
            if (line == null || line.length == 0) {
                return false;
            }
        }
        return maneuvers.isEmpty() || !getManeuver(maneuvers.size() - 1).isPartial();
    }
}
