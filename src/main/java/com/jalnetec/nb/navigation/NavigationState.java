package com.jalnetec.nb.navigation;

import com.evridor.common.data.Coordinates;
import com.evridor.common.util.LocationUtils;

/**
 * Where a trip stands on its route, from the position fixes it is given: the maneuver being
 * driven toward, the distances and time left, and whether the car has left the route (then the
 * route is to be calculated again).
 */
public class NavigationState {

    /** Farther than this from the route (meters), the car is off it. */
    static final double OFF_ROUTE_DISTANCE = 100;

    private final RouteInformation route;
    /** The route's points in driving order, the maneuver each leads to, and the meters from the start to each. */
    private final double[] lats;
    private final double[] lons;
    private final int[] maneuverOf;
    private final double[] fromStart;

    private boolean firstFixDone;
    private boolean initialRouteMatch;
    private boolean recalcRoute;
    private double latitude;
    private double longitude;
    private double heading;
    private double speed;
    private double startupHeading;
    private int currManeuver;
    private double traveled;

    public NavigationState(RouteInformation route) {
        this.route = route;
        int n = 0;
        for (int i = 0; i < route.getManeuverCount(); i++) {
            Coordinates[] line = route.getManeuver(i).getManeuver().getPolyline();
            n += line == null ? 0 : line.length;
        }
        lats = new double[n];
        lons = new double[n];
        maneuverOf = new int[n];
        fromStart = new double[n];
        int k = 0;
        for (int i = 0; i < route.getManeuverCount(); i++) {
            Coordinates[] line = route.getManeuver(i).getManeuver().getPolyline();
            for (int j = 0; line != null && j < line.length; j++, k++) {
                lats[k] = line[j].getLatitude();
                lons[k] = line[j].getLongitude();
                maneuverOf[k] = i;
                fromStart[k] = k == 0 ? 0 : fromStart[k - 1] + distance(lats[k - 1], lons[k - 1], lats[k], lons[k]);
            }
        }
    }

    private static double distance(double lat1, double lon1, double lat2, double lon2) {
        return LocationUtils.losDistance(lat1, lon1, lat2, lon2, null);
    }

    /**
     * Takes a fix: it is matched to the nearest point of the route; the maneuver ahead and the
     * distance traveled follow from it. Farther than OFF_ROUTE_DISTANCE the car is off the route.
     */
    public void update(double lat, double lon, double heading, double speed) {
        this.latitude = lat;
        this.longitude = lon;
        this.heading = heading;
        this.speed = speed;
        if (!firstFixDone) {
            firstFixDone = true;
            startupHeading = heading;
        }
        double best = Double.MAX_VALUE;
        int bestSegment = -1;
        double bestT = 0;
        double cosLat = Math.cos(Math.toRadians(lat));
        for (int k = 0; k + 1 < lats.length; k++) {
            // the fix projected on the segment, in a local flat frame
            double ax = (lons[k] - lon) * cosLat, ay = lats[k] - lat;
            double bx = (lons[k + 1] - lon) * cosLat, by = lats[k + 1] - lat;
            double dx = bx - ax, dy = by - ay;
            double len = dx * dx + dy * dy;
            double t = len == 0 ? 0 : Math.max(0, Math.min(1, -(ax * dx + ay * dy) / len));
            double px = ax + t * dx, py = ay + t * dy;
            double d = px * px + py * py;
            if (d < best) {
                best = d;
                bestSegment = k;
                bestT = t;
            }
        }
        if (bestSegment < 0) {
            return;
        }
        double pLat = lats[bestSegment] + bestT * (lats[bestSegment + 1] - lats[bestSegment]);
        double pLon = lons[bestSegment] + bestT * (lons[bestSegment + 1] - lons[bestSegment]);
        boolean onRoute = distance(lat, lon, pLat, pLon) <= OFF_ROUTE_DISTANCE;
        if (onRoute) {
            initialRouteMatch = true;
            traveled = fromStart[bestSegment] + bestT * (fromStart[bestSegment + 1] - fromStart[bestSegment]);
            currManeuver = maneuverOf[bestSegment + 1];
        } else if (initialRouteMatch) {
            recalcRoute = true;
        }
    }

    /** Meters from the start of the route to where the car stands on it. */
    public double getDistanceTraveled() {
        return traveled;
    }

    /** The point of the route this many meters from its start (its end when past it). */
    public com.jalnetec.nb.data.LatLonPoint getPointAt(double meters) {
        if (lats.length == 0) {
            return null;
        }
        for (int k = 0; k + 1 < lats.length; k++) {
            if (fromStart[k + 1] >= meters) {
                double span = fromStart[k + 1] - fromStart[k];
                double t = span <= 0 ? 0 : Math.max(0, (meters - fromStart[k]) / span);
                return new com.jalnetec.nb.data.LatLonPoint(lats[k] + t * (lats[k + 1] - lats[k]),
                        lons[k] + t * (lons[k + 1] - lons[k]));
            }
        }
        return new com.jalnetec.nb.data.LatLonPoint(lats[lats.length - 1], lons[lons.length - 1]);
    }

    public int getCurrManeuverNumber() {
        return currManeuver;
    }

    public NavManeuver getCurrentManeuver() {
        return route.getManeuverCount() == 0 ? null : route.getManeuver(currManeuver);
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public double getHeading() {
        return heading;
    }

    public double getSpeed() {
        return speed;
    }

    /** The heading of the first fix. */
    public double getStartupHeading() {
        return startupHeading;
    }

    /** Meters to the maneuver ahead. */
    public double getTurnRemainDistance() {
        NavManeuver maneuver = getCurrentManeuver();
        return maneuver == null ? 0 : Math.max(0, maneuver.getDistanceFromStartOfTrip() - traveled);
    }

    /** Meters to the destination. */
    public double getTripRemainDistance() {
        return Math.max(0, route.getTotalDistance() - traveled);
    }

    /** Seconds to the destination, at the route's own pace, with the traffic delay still ahead. */
    public double getTripRemainTime() {
        double total = route.getTotalDistance();
        double left = total <= 0 ? 0 : route.getTotalTime() * getTripRemainDistance() / total;
        return left + route.getTotalTripDelaySeconds(currManeuver);
    }

    /** The image of the maneuver ahead: its turn code. */
    public String getTurnImageId() {
        NavManeuver maneuver = getCurrentManeuver();
        return maneuver == null ? null : maneuver.getCommand();
    }

    /** The image of the maneuver after the one ahead when it comes close behind it, else null. */
    public String getStackImageId() {
        int next = currManeuver + 1;
        return next < route.getManeuverCount() && route.getManeuver(next).getStackAdvise()
                ? route.getManeuver(next).getCommand() : null;
    }

    /** Meters from the maneuver ahead to the one after it. */
    public double getStackDistance() {
        int next = currManeuver + 1;
        return next < route.getManeuverCount() ? route.getManeuver(next).getDistance() : 0;
    }

    public boolean isFirstFixDone() {
        return firstFixDone;
    }

    /** Whether a fix has been matched to the route. */
    public boolean isInitialRouteMatch() {
        return initialRouteMatch;
    }

    /** Whether the car left the route after being on it: a new route is to be asked for. */
    public boolean isRecalcRoute() {
        return recalcRoute;
    }

    /** The sign of the maneuver ahead while it is not done with (see getOverheadSignInformation). */
    private OverheadSignInformation sign;
    private int signManeuver = -1;

    /**
     * The overhead sign at the maneuver ahead: a numbered exit, named by its number and the road it
     * leads to; null when the maneuver has no exit or the sign is done with.
     */
    public OverheadSignInformation getOverheadSignInformation() {
        NavManeuver maneuver = getCurrentManeuver();
        String exit = maneuver == null ? null : maneuver.getManeuver().getExitNumber();
        if (exit == null || exit.length() == 0) {
            return null;
        }
        if (sign == null || signManeuver != currManeuver) {
            String road = maneuver.getManeuver().getPrimaryStreet();
            sign = new OverheadSignInformation(road == null || road.length() == 0 ? exit : exit + " " + road);
            signManeuver = currManeuver;
        }
        return sign.isDonePlaying() ? null : sign;
    }

    // ---- part navigator: the 3D view's switch button

    /** The enhanced map frame shown where the car stands, as the enhanced content sets it; null for none. */
    private ltk.sdk.MapFrameData mapFrameData;

    public ltk.sdk.MapFrameData getMapFrameData() {
        return mapFrameData;
    }

    public void setMapFrameData(ltk.sdk.MapFrameData frame) {
        mapFrameData = frame;
    }

    /** The last fix given, as the older map's GPS position; null before the first. */
    public com.jalnetec.pal.gps.GPSPosition getCurrentFix() {
        if (!firstFixDone) {
            return null;
        }
        com.jalnetec.pal.gps.GPSPosition fix = new com.jalnetec.pal.gps.GPSPosition();
        fix.setLatitude(latitude);
        fix.setLongitude(longitude);
        fix.setHeading(heading);
        fix.setHorizontalVelocity(speed);
        fix.setValid(true);
        return fix;
    }
}
