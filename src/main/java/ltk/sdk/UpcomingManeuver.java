package ltk.sdk;

import com.jalnetec.nb.data.LatLonPoint;
import com.jalnetec.nb.data.PointData;

/**
 * The next maneuver seen from the current position: the maneuver, where it is and the traffic
 * delay until it.
 */
public class UpcomingManeuver {

    private final Maneuver maneuver;
    private final double totalDelay;

    public UpcomingManeuver(Maneuver maneuver, double totalDelay) {
        this.maneuver = maneuver;
        this.totalDelay = totalDelay;
    }

    public Maneuver getManeuver() {
        return maneuver;
    }

    /** The exit the maneuver takes; the maneuver itself carries its exit number. */
    public UpcomingManeuver getExit() {
        return getExitNumber() != null ? this : null;
    }

    /** Exit number of the maneuver, or null when it takes none. */
    public String getExitNumber() {
        return maneuver.getExitNumber();
    }

    /** Seconds of traffic delay until the maneuver. */
    public double getTotalDelay() {
        return totalDelay;
    }

    public LatLonPoint getManeuverPoint() {
        return new LatLonPoint(maneuver.getLatitude(), maneuver.getLongitude());
    }

    public PointData getExitPoint() {
        return new PointData(maneuver.getLatitude(), maneuver.getLongitude());
    }
}
