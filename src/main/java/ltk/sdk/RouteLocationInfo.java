package ltk.sdk;

import com.jalnetec.nb.data.NavLocation;
import com.jalnetec.nb.data.RoadRestriction;

import java.util.ArrayList;
import java.util.List;

/**
 * Where one stands on a route and what lies ahead: the position matched onto the route, the next
 * maneuver and the distance and time to it and to the destination, the road one is on, its speed
 * limit and the lanes of the next maneuver. {@link #update} recomputes it from a position fix.
 */
public class RouteLocationInfo {

    /** Farther than this (metres) from the route counts as off the route (relaxed; tight is half). */
    static final double OFF_ROUTE_DISTANCE = 60;
    /** Closer than this (metres) to the destination counts as arrived. */
    static final double ARRIVAL_DISTANCE = 30;

    private final RouteData route;
    private GpsFix position;
    private double along;
    private double offDistance;
    private int segment;
    private double projectedLat;
    private double projectedLon;
    private double heading;
    private int maneuverIndex;
    private boolean onRoute;
    private boolean offRoute;
    private int offRouteCount;
    private boolean started;
    private boolean stopped;
    private int stateId;
    private boolean metric = true;
    private double speedingWarningLevel;
    private boolean speedingAlert;
    /** Kept while they stay the same, so a change shows as a new object. */
    private SpeedLimitInfo speedLimitInfo;
    private LaneInfo laneInfo;
    private int laneManeuver = -1;
    /** Metres ahead from which a sign or a special region is told (the announce distance). */
    private double nearDistance;

    RouteLocationInfo(RouteData route) {
        this.route = route;
    }

    /**
     * Matches the fix onto the route and recomputes everything ahead. ignoreCount fixes off the
     * route in a row are taken as still on it; tight halves the distance that counts as off it;
     * signs and special regions are told from nearDistance metres before them; speeding is warned
     * only while speedingAlert is on.
     *
     * @return true when the next maneuver changed
     */
    synchronized boolean update(GpsFix fix, int ignoreCount, boolean tight, boolean metricUnits, boolean speedingAlert,
            double warningLevel, double nearDistance) {
        this.position = fix;
        this.nearDistance = nearDistance;
        this.metric = metricUnits;
        this.speedingWarningLevel = warningLevel;
        this.speedingAlert = speedingAlert;
        double[] m = route.match(fix.getLatitude(), fix.getLongitude());
        if (m == null) {
            return false;
        }
        along = m[0];
        offDistance = m[1];
        segment = (int) m[2];
        double limit = tight ? OFF_ROUTE_DISTANCE / 2 : OFF_ROUTE_DISTANCE;
        heading = offDistance > limit ? -999 : m[3];
        double[] p = route.pointAt(along);
        projectedLat = p[0];
        projectedLon = p[1];
        if (offDistance > limit) {
            offRouteCount++;
        } else {
            offRouteCount = 0;
        }
        offRoute = offRouteCount > ignoreCount;
        onRoute = !offRoute;
        started = true;
        int before = maneuverIndex;
        maneuverIndex = route.getManeuverCount();
        for (int i = 0; i < route.getManeuverCount(); i++) {
            if (route.getManeuver(i).getRouteDistance() > along + 1) {
                maneuverIndex = i;
                break;
            }
        }
        if (onRoute && route.getDistance() - along < ARRIVAL_DISTANCE) {
            stopped = true;
        }
        refreshSpeedLimit();
        if (before != maneuverIndex) {
            stateId++;
            return true;
        }
        return false;
    }

    public RouteData getRoute() {
        return route;
    }

    /** The maneuver ahead, or null past the last one. */
    public Maneuver getNextManeuver() {
        return maneuverIndex < route.getManeuverCount() ? route.getManeuver(maneuverIndex) : null;
    }

    private Maneuver previousManeuver() {
        return maneuverIndex > 0 && maneuverIndex - 1 < route.getManeuverCount() ? route.getManeuver(maneuverIndex - 1) : null;
    }

    private Maneuver afterNext() {
        return maneuverIndex + 1 < route.getManeuverCount() ? route.getManeuver(maneuverIndex + 1) : null;
    }

    public double getNextManeuverDistance() {
        Maneuver next = getNextManeuver();
        return next == null ? 0 : Math.max(0, next.getRouteDistance() - along);
    }

    public double getDistanceToNext() {
        return getNextManeuverDistance();
    }

    public double getTripRemainingDistance() {
        return Math.max(0, route.getDistance() - along);
    }

    public double getDistanceRemaining() {
        return getTripRemainingDistance();
    }

    /** Seconds to the destination, the route's time (its delay included) scaled by the part still to drive. */
    public double getTripRemainingTime() {
        double total = route.getDistance();
        if (total <= 0) {
            return 0;
        }
        return route.getTravelTime() * getTripRemainingDistance() / total;
    }

    public double getTimeRemaining() {
        return getTripRemainingTime();
    }

    /** Seconds to the next maneuver, at the route's speed on the stretch that leads to it. */
    public double getNextManeuverTime() {
        Maneuver next = getNextManeuver();
        if (next == null || next.getDistance() <= 0) {
            return 0;
        }
        return next.getTravelTime() * Math.min(1, getNextManeuverDistance() / next.getDistance());
    }

    public long getManeuverIndex() {
        return maneuverIndex;
    }

    public long getSegmentIndex() {
        return segment;
    }

    public String getCurrentStreet() {
        Maneuver next = getNextManeuver();
        return next != null ? next.getCurrentRoad() : null;
    }

    public String getCurrentRoad() {
        return getCurrentStreet();
    }

    public String getNextStreet() {
        Maneuver next = getNextManeuver();
        return next != null ? next.getTurnRoad() : null;
    }

    public String getNextRoad() {
        return getNextStreet();
    }

    public String getCurrentExit() {
        Maneuver next = getNextManeuver();
        return next != null ? next.getExitNumber() : null;
    }

    public String getNextExit() {
        Maneuver after = afterNext();
        return after != null ? after.getExitNumber() : null;
    }

    public NavLocation getDestination() {
        return route.getDestination() != null ? route.getDestination().getLocation() : null;
    }

    /** Street of the destination: the road of the arrival maneuver. */
    public String getDestinationStreet() {
        int n = route.getManeuverCount();
        return n > 0 ? route.getManeuver(n - 1).getCurrentRoad() : null;
    }

    public String getDestinationCity() {
        NavLocation d = getDestination();
        return d != null ? d.getCity() : null;
    }

    public UpcomingManeuver getUpcomingManeuver() {
        Maneuver next = getNextManeuver();
        if (next == null) {
            return null;
        }
        double total = route.getDistance();
        double delayAhead = total <= 0 ? 0 : route.getDelay() * Math.max(0, next.getRouteDistance() - along) / total;
        return new UpcomingManeuver(next, delayAhead);
    }

    public UpcomingManeuver getExitInfo() {
        return getUpcomingManeuver();
    }

    public RawTrafficData getTrafficInfo() {
        return route.getTrafficData();
    }

    public String getManeuverCommand() {
        Maneuver next = getNextManeuver();
        return next != null ? next.getCommand() : null;
    }

    /** The distance to the next maneuver as text, in the units of the settings. */
    public String getDistanceText() {
        return formatDistance(getNextManeuverDistance(), metric);
    }

    static String formatDistance(double metres, boolean metric) {
        if (metric) {
            if (metres >= 1000) {
                return String.format(java.util.Locale.US, "%.1f km", metres / 1000);
            }
            return ((int) (Math.round(metres / 10) * 10)) + " m";
        }
        double feet = metres * 3.28084;
        if (feet >= 1000) {
            return String.format(java.util.Locale.US, "%.1f mi", metres / 1609.344);
        }
        return ((int) (Math.round(feet / 10) * 10)) + " ft";
    }

    /** The route reply carries no tolls. */
    public double getTollTime() {
        return 0;
    }

    public double getTollDistance() {
        return 0;
    }

    /** The turn image of the next maneuver is named by its command. */
    public String getTurnImageName() {
        return getManeuverCommand();
    }

    public String getTurnImageTTF() {
        return getTurnImageName();
    }

    /** The maneuver that follows the next one closely (under 100 m) is shown stacked. */
    public String getStackTurnImageName() {
        Maneuver next = getNextManeuver();
        Maneuver after = afterNext();
        if (next != null && after != null && after.getDistance() < 100) {
            return after.getCommand();
        }
        return null;
    }

    public String getStackTurnImageTTF() {
        return getStackTurnImageName();
    }

    public double getProjectedLatitude() {
        return projectedLat;
    }

    public double getProjectedLongitude() {
        return projectedLon;
    }

    public double getLatitude() {
        return onRoute ? projectedLat : position != null ? position.getLatitude() : 0;
    }

    public double getLongitude() {
        return onRoute ? projectedLon : position != null ? position.getLongitude() : 0;
    }

    /** Heading of the route where one stands, or -999 off the route. */
    public double getHeading() {
        return heading;
    }

    public double getSpeed() {
        return position != null ? position.getSpeed() : 0;
    }

    public GpsFix getGpsPosition() {
        return position;
    }

    public GpsFix getPosition() {
        return position;
    }

    /** Whether the next maneuver has a sign and is near, on a route that wants overhead signs. */
    public boolean hasRoadSign() {
        Maneuver next = getNextManeuver();
        Feature features = route.getFeatures();
        return onRoute && next != null && next.getRoadSign() != null && getNextManeuverDistance() <= nearDistance
                && features != null && features.isEnabled(Feature.OVERHEAD_SIGNS);
    }

    public RoadSignData getRoadSign() {
        return hasRoadSign() ? getNextManeuver().getRoadSign() : null;
    }

    public boolean hasSpeedLimit() {
        Maneuver prev = previousManeuver();
        return onRoute && prev != null && prev.getSpeedLimit() > 0;
    }

    /** The limit of the street one is on (that of the last maneuver passed), in m/s. */
    public SpeedLimitInfo getSpeedLimitInfo() {
        return speedLimitInfo;
    }

    private void refreshSpeedLimit() {
        if (!hasSpeedLimit()) {
            speedLimitInfo = null;
            return;
        }
        double limit = previousManeuver().getSpeedLimit() / 3.6;
        // the warning level is a speed (m/s) over the limit, as the preferences give it
        boolean warning = speedingAlert && getSpeed() > limit + speedingWarningLevel;
        if (speedLimitInfo == null || speedLimitInfo.getSpeedLimit() != limit || speedLimitInfo.isWarning() != warning) {
            speedLimitInfo = new SpeedLimitInfo(limit, warning, "regular");
        }
    }

    public SpeedLimitInfo getLimitInfo() {
        return getSpeedLimitInfo();
    }

    public boolean hasLaneInfo() {
        Maneuver next = getNextManeuver();
        return onRoute && next != null && next.getLanes() > 1 && !next.isDestination();
    }

    public LaneInfo getLaneInfo() {
        if (!hasLaneInfo()) {
            return null;
        }
        if (laneManeuver != maneuverIndex) {
            Maneuver next = getNextManeuver();
            laneInfo = new LaneInfo(next.getLanes(), next.getCommand());
            laneManeuver = maneuverIndex;
        }
        return laneInfo;
    }

    public boolean hasSpecialRegions() {
        return !specialRegionsNear().isEmpty();
    }

    /** The special regions one is in or is near before (within nearDistance), in route order. */
    public ItemCollection3 getSpecialRegions() {
        final List near = specialRegionsNear();
        return new ItemCollection3() {
            public boolean containsItem(RoadRestriction item) {
                return near.contains(item);
            }

            public List getItems() {
                return near;
            }
        };
    }

    private List specialRegionsNear() {
        List near = new ArrayList();
        for (int i = 0; onRoute && i < route.getSpecialRegions().size(); i++) {
            // a region's weight is where it starts, in metres along the route
            RoadRestriction region = (RoadRestriction) route.getSpecialRegions().elementAt(i);
            if (along >= region.getWeight() - nearDistance && along <= region.getWeight() + region.getLength()) {
                near.add(region);
            }
        }
        return near;
    }

    /** Changes each time the next maneuver changes. */
    public int getStateId() {
        return stateId;
    }

    public boolean isOnRoute() {
        return onRoute;
    }

    public boolean isOffRoute() {
        return offRoute;
    }

    public boolean isSessionStarted() {
        return started;
    }

    public boolean isSessionStopped() {
        return stopped;
    }
}
