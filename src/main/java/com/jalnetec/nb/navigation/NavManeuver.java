package com.jalnetec.nb.navigation;

import com.evridor.common.data.Coordinates;
import com.evridor.common.data.Maneuver;
import com.evridor.common.data.TrafficEvent;
import com.jalnetec.nb.data.LatLonPoint;

import java.util.List;

/**
 * One maneuver of a route as the older navigation screens read it: the SDK's maneuver with its
 * place in the route (index, distance from the start of the trip).
 */
public class NavManeuver {

    /** A next maneuver closer than this to the one before it is shown stacked under it. */
    static final double STACK_DISTANCE = 200;

    private final Maneuver maneuver;
    private final int index;
    private final double distanceFromStart;
    private final boolean partial;

    NavManeuver(Maneuver maneuver, int index, double distanceFromStart, boolean partial) {
        this.maneuver = maneuver;
        this.index = index;
        this.distanceFromStart = distanceFromStart;
        this.partial = partial;
    }

    public Maneuver getManeuver() {
        return maneuver;
    }

    /** The turn code (BE, CO, TR, TL, ..., DT). */
    public String getCommand() {
        return maneuver.getCommand();
    }

    /** Meters from the maneuver before (or the origin) to this one. */
    public double getDistance() {
        return maneuver.getDistance();
    }

    /** Meters from the start of the trip to this maneuver's point. */
    public double getDistanceFromStartOfTrip() {
        return distanceFromStart + maneuver.getDistance();
    }

    /** Where the maneuver is made: the last point of its polyline. */
    public LatLonPoint getPoint() {
        Coordinates[] line = maneuver.getPolyline();
        if (line == null || line.length == 0) {
            return null;
        }
        Coordinates last = line[line.length - 1];
        return new LatLonPoint(last.getLatitude(), last.getLongitude());
    }

    /** Whether the route after this maneuver is not yet known (a partial route's last maneuver). */
    public boolean isPartial() {
        return partial;
    }

    /** Whether the next maneuver comes so soon after this one that it shows stacked under it. */
    public boolean getStackAdvise() {
        return index > 0 && maneuver.getDistance() < STACK_DISTANCE;
    }

    /** The traffic delay on the way to this maneuver, in whole minutes. */
    public int getTotalDelayInMinutes() {
        return getDelaySeconds() / 60;
    }

    int getDelaySeconds() {
        int seconds = 0;
        List events = maneuver.getTrafficEvents();
        if (events != null) {
            for (Object event : events) {
                seconds += ((TrafficEvent) event).getDelay();
            }
        }
        return seconds;
    }

    /** Whether no traffic event lies on the way to this maneuver. */
    public boolean hasNoTraffic() {
        List events = maneuver.getTrafficEvents();
        return events == null || events.isEmpty();
    }

    /** The road the maneuver turns onto, with its exit (if any) as the second line. */
    public com.jalnetec.nb.data.DataRoadInfo getTurnRoadInfo() {
        String exit = maneuver.getExitNumber();
        return new com.jalnetec.nb.data.DataRoadInfo(maneuver.getPrimaryStreet(),
                exit == null || exit.length() == 0 ? null : exit);
    }

    /** The road that leads to the maneuver. */
    public com.jalnetec.nb.data.DataRoadInfo getCurrentRoadInfo() {
        return new com.jalnetec.nb.data.DataRoadInfo(maneuver.getSecondaryStreet(), null);
    }

    // ---- part navigator: the maneuver footers

    /** Seconds to drive the stretch to this maneuver at the route's pace (set by RouteInformation). */
    double baseTripTime;

    /** Seconds to drive the stretch to this maneuver, with the traffic delay on it. */
    public double getActualTripTime() {
        return baseTripTime + getDelaySeconds();
    }
}
