/*
 * Holds the route options a request sends: the optimisation goal, the travel mode, a bit set of
 * features to avoid, and a pronunciation style. The request turns the goal and the mode into the
 * text values of its route-style element, and sends the avoid bits as a single number.
 */
package ltk.sdk;

/**
 * The route options a route request carries: what to optimise for, how one travels, what to
 * avoid and the pronunciation style of the voice.
 */
public class RouteParams {

    /**
     * Values for routeType; optimizeName reads them.
     */
    public static final int ROUTE_FASTEST = 0;
    public static final int ROUTE_SHORTEST = 1;
    public static final int ROUTE_EASIEST = 2;

    /**
     * Values for transportationMode; vehicleName and isPedestrian read them.
     */
    public static final int MODE_CAR = 0;
    public static final int MODE_TRUCK = 1;
    public static final int MODE_BICYCLE = 2;
    public static final int MODE_PEDESTRIAN = 3;

    /**
     * Single bits, combined with OR: AVOID_TOLL | AVOID_FERRY is 18.
     */
    public static final int AVOID_HOV = 1;
    public static final int AVOID_TOLL = 2;
    public static final int AVOID_HIGHWAY = 4;
    public static final int AVOID_UTURN = 8;
    public static final int AVOID_FERRY = 16;
    public static final int AVOID_UNPAVED = 32;

    private int routeType;
    private int transportationMode;
    private int avoidFeatures;
    /**
     * Set only through the setter or the copy constructor; it stays null otherwise.
     */
    private String pronunStyle;

    public RouteParams(int routeType, int transportationMode, int avoidFeatures) {
        this.routeType = routeType;
        this.transportationMode = transportationMode;
        this.avoidFeatures = avoidFeatures;
    }

    /**
     * Copies all four fields, so later setter calls on either object leave the other unchanged.
     */
    public RouteParams(RouteParams other) {
        this(other.routeType, other.transportationMode, other.avoidFeatures);
        this.pronunStyle = other.pronunStyle;
    }

    public int getRouteType() {
        return routeType;
    }

    public void setRouteType(int routeType) {
        this.routeType = routeType;
    }

    public int getTransportationMode() {
        return transportationMode;
    }

    public void setTransportationMode(int transportationMode) {
        this.transportationMode = transportationMode;
    }

    public int getAvoidFeatures() {
        return avoidFeatures;
    }

    /**
     * The whole bit set is replaced, not merged, so add a flag by OR-ing it into the current
     * value.
     */
    public void setAvoidFeatures(int avoidFeatures) {
        this.avoidFeatures = avoidFeatures;
    }

    public String getPronunStyle() {
        return pronunStyle;
    }

    public void setPronunStyle(String pronunStyle) {
        this.pronunStyle = pronunStyle;
    }

    public boolean isPedestrian() {
        return transportationMode == MODE_PEDESTRIAN;
    }

    /** The optimize value of the route-style element. */
    String optimizeName() {
        // Any value other than shortest or easiest, unknown ones included, is sent as fastest.
        switch (routeType) {
            case ROUTE_SHORTEST:
                return "shortest";
            case ROUTE_EASIEST:
                return "easiest";
            default:
                return "fastest";
        }
    }

    /** The vehicle-type value of the route-style element. */
    String vehicleName() {
        // Unknown modes are sent as car, and MODE_CAR also falls through to this default.
        switch (transportationMode) {
            case MODE_TRUCK:
                return "truck";
            case MODE_BICYCLE:
                return "bicycle";
            case MODE_PEDESTRIAN:
                return "pedestrian";
            default:
                return "car";
        }
    }
}
