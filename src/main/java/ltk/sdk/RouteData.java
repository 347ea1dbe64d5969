package ltk.sdk;

import com.jalnetec.nb.data.EventContainer;
import com.jalnetec.nb.data.SearchResult2;

import java.util.Vector;

/**
 * A route: first what is asked for (origin, destination, options, features), then, once the
 * server has answered, what was found (geometry, maneuvers, length, time, traffic). The
 * guidance state of a route that is driven is kept in its {@link #getLocationInfo() location
 * info}.
 */
public class RouteData implements RouteManeuvers {

    private static final double EARTH_RADIUS = 6371000.0;

    // ---- the request
    private EventContainer origin;
    private EventContainer destination;
    private RouteParams options;
    private Feature features;
    private SearchResult2 originSearchResult;
    private SearchResult2 destinationSearchResult;
    private String locale;
    private boolean synchronous;
    private InvocationContext2 invocationContext;
    private EventContainer startLocation;

    // ---- the reply
    private RouteRequest request;
    private String routeId;
    private double distance;
    private int travelTime;
    private int delay;
    private double[] lats = new double[0];
    private double[] lons = new double[0];
    private String[] pointIds = new String[0];
    /** Metres from the start to each point of the polyline. */
    private double[] cumulative = new double[0];
    private final Vector maneuvers = new Vector();
    private RawTrafficData trafficData;
    /** The special regions on the route (RoadRestriction), in reply order. */
    private Vector specialRegions = new Vector();
    private double[] extents;
    private RouteLocationInfo locationInfo;

    public RouteData(EventContainer origin, EventContainer destination, RouteParams options, Feature features) {
        this.origin = origin;
        this.destination = destination;
        this.options = options;
        this.features = features;
    }

    /** A route found for request. */
    RouteData(RouteRequest request) {
        this(request.getOrigin(), request.getDestination(), request.getOptions(), request.getFeatureSet());
        this.request = request;
    }

    public EventContainer getOrigin() {
        return origin;
    }

    public EventContainer getDestination() {
        return destination;
    }

    public RouteParams getOptions() {
        return options;
    }

    public Feature getFeatures() {
        return features;
    }

    public void setOriginSearchResult(SearchResult2 result) {
        this.originSearchResult = result;
    }

    public SearchResult2 getOriginSearchResult() {
        return originSearchResult;
    }

    public void setDestinationSearchResult(SearchResult2 result) {
        this.destinationSearchResult = result;
    }

    public SearchResult2 getDestinationSearchResult() {
        return destinationSearchResult;
    }

    public void setLocale(String locale) {
        this.locale = locale;
    }

    public String getLocale() {
        return locale;
    }

    public void setSynchronous(boolean synchronous) {
        this.synchronous = synchronous;
    }

    public boolean isSynchronous() {
        return synchronous;
    }

    public void setInvocationContext(InvocationContext2 invocationContext) {
        this.invocationContext = invocationContext;
    }

    public InvocationContext2 getInvocationContext() {
        return invocationContext;
    }

    /** Where a planned trip starts, or null when it starts at the current position. */
    public EventContainer getStartLocation() {
        return startLocation;
    }

    public void setStartLocation(EventContainer startLocation) {
        this.startLocation = startLocation;
    }

    /** The request that found this route, or null for a route that is only asked for. */
    public RouteRequest getRequest() {
        return request;
    }

    /** The request that reports on this route. */
    public RouteRequest getRouteController() {
        return request;
    }

    public String getRouteId() {
        return routeId;
    }

    /** Metres. */
    public double getDistance() {
        return distance;
    }

    /** Seconds, the traffic delay included. */
    public int getTravelTime() {
        return travelTime;
    }

    /** Seconds of traffic delay. */
    public int getDelay() {
        return delay;
    }

    public int getPointCount() {
        return lats.length;
    }

    public double getLatitude(int point) {
        return lats[point];
    }

    public double getLongitude(int point) {
        return lons[point];
    }

    public String getPointId(int point) {
        return pointIds[point];
    }

    /** Metres from the start to the given point of the polyline. */
    public double getPointDistance(int point) {
        return cumulative[point];
    }

    /** South, west, north, east; null when the reply had none. */
    public double[] getExtents() {
        return extents;
    }

    @Override
    public int getManeuverCount() {
        return maneuvers.size();
    }

    @Override
    public Maneuver getManeuver(int index) {
        return (Maneuver) maneuvers.elementAt(index);
    }

    public RawTrafficData getTrafficData() {
        return trafficData;
    }

    void setTrafficData(RawTrafficData trafficData) {
        this.trafficData = trafficData;
    }

    public Vector getSpecialRegions() {
        return specialRegions;
    }

    void setSpecialRegions(Vector specialRegions) {
        this.specialRegions = specialRegions;
    }

    /** The guidance state along this route; created on first use. */
    public synchronized RouteLocationInfo getLocationInfo() {
        if (locationInfo == null) {
            locationInfo = new RouteLocationInfo(this);
        }
        return locationInfo;
    }

    public RouteLocationInfo getProgress() {
        return getLocationInfo();
    }

    RouteLocationInfo progress() {
        return getLocationInfo();
    }

    void setSummary(String routeId, double distance, int travelTime, int delay) {
        this.routeId = routeId;
        this.distance = distance;
        this.travelTime = travelTime;
        this.delay = delay;
    }

    void setExtents(double[] extents) {
        this.extents = extents;
    }

    /** Sets the polyline and measures it. */
    void setGeometry(double[] lats, double[] lons, String[] ids) {
        this.lats = lats;
        this.lons = lons;
        this.pointIds = ids;
        this.cumulative = new double[lats.length];
        for (int i = 1; i < lats.length; i++) {
            cumulative[i] = cumulative[i - 1] + distance(lats[i - 1], lons[i - 1], lats[i], lons[i]);
        }
        if (distance == 0 && lats.length > 0) {
            distance = cumulative[lats.length - 1];
        }
    }

    /** Adds the maneuvers and places each one on the route by the lengths of the stretches. */
    void setManeuvers(Vector list) {
        maneuvers.removeAllElements();
        double along = 0;
        int time = 0;
        for (int i = 0; i < list.size(); i++) {
            Maneuver m = (Maneuver) list.elementAt(i);
            along += m.getDistance();
            time += m.getTravelTime();
            m.setRouteDistance(along, time);
            maneuvers.addElement(m);
        }
        if (travelTime == 0) {
            travelTime = time;
        }
        if (distance == 0) {
            distance = along;
        }
    }

    /** Great-circle distance in metres. */
    public static double distance(double lat1, double lon1, double lat2, double lon2) {
        double p1 = Math.toRadians(lat1);
        double p2 = Math.toRadians(lat2);
        double dp = p2 - p1;
        double dl = Math.toRadians(lon2 - lon1);
        double a = Math.sin(dp / 2) * Math.sin(dp / 2)
                + Math.cos(p1) * Math.cos(p2) * Math.sin(dl / 2) * Math.sin(dl / 2);
        return 2 * EARTH_RADIUS * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
    }

    /** Initial heading in degrees (0 north, clockwise) from the first point to the second. */
    public static double heading(double lat1, double lon1, double lat2, double lon2) {
        double p1 = Math.toRadians(lat1);
        double p2 = Math.toRadians(lat2);
        double dl = Math.toRadians(lon2 - lon1);
        double y = Math.sin(dl) * Math.cos(p2);
        double x = Math.cos(p1) * Math.sin(p2) - Math.sin(p1) * Math.cos(p2) * Math.cos(dl);
        return (Math.toDegrees(Math.atan2(y, x)) + 360) % 360;
    }

    /**
     * Matches a position onto the polyline: returns {metres along the route, metres off it,
     * segment index, heading of the segment}; null when the route has no geometry.
     */
    public double[] match(double lat, double lon) {
        if (lats.length == 0) {
            return null;
        }
        if (lats.length == 1) {
            return new double[] {0, distance(lat, lon, lats[0], lons[0]), 0, 0};
        }
        double best = Double.MAX_VALUE;
        double bestAlong = 0;
        int bestSeg = 0;
        double cosLat = Math.cos(Math.toRadians(lat));
        for (int i = 0; i + 1 < lats.length; i++) {
            // local plane in metres around the position
            double ax = (lons[i] - lon) * cosLat * 111320.0;
            double ay = (lats[i] - lat) * 110540.0;
            double bx = (lons[i + 1] - lon) * cosLat * 111320.0;
            double by = (lats[i + 1] - lat) * 110540.0;
            double dx = bx - ax;
            double dy = by - ay;
            double len2 = dx * dx + dy * dy;
            double t = len2 == 0 ? 0 : -(ax * dx + ay * dy) / len2;
            t = Math.max(0, Math.min(1, t));
            double px = ax + t * dx;
            double py = ay + t * dy;
            double d = Math.sqrt(px * px + py * py);
            if (d < best) {
                best = d;
                bestSeg = i;
                bestAlong = cumulative[i] + t * (cumulative[i + 1] - cumulative[i]);
            }
        }
        double segHeading = heading(lats[bestSeg], lons[bestSeg], lats[bestSeg + 1], lons[bestSeg + 1]);
        return new double[] {bestAlong, best, bestSeg, segHeading};
    }

    /** The point at the given metres along the route. */
    public double[] pointAt(double along) {
        if (lats.length == 0) {
            return null;
        }
        for (int i = 0; i + 1 < lats.length; i++) {
            if (along <= cumulative[i + 1]) {
                double seg = cumulative[i + 1] - cumulative[i];
                double t = seg == 0 ? 0 : (along - cumulative[i]) / seg;
                return new double[] {lats[i] + t * (lats[i + 1] - lats[i]), lons[i] + t * (lons[i + 1] - lons[i])};
            }
        }
        return new double[] {lats[lats.length - 1], lons[lons.length - 1]};
    }
}
