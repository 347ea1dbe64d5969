package ltk.sdk;

/**
 * Told by the navigation engine about guidance along the active route.
 */
public interface NavEventSink {

    /** An extrapolated position between two fixes. */
    void onExtrapolationUpdate(GpsFix position);

    /** Guidance was recomputed for the route; position is the fix it was computed from, or null. */
    void onNavUpdateCompleted(RouteData route, GpsFix position);

    /** A fix was matched onto the route. */
    void onPositionUpdated(RouteData route);

    /** Asked before the engine switches to a new route; false keeps the old one. */
    boolean beforeUpdateRoute(RouteData route);

    /** The session state: 3 on the route, 4 off it, 5 recalculating, 7 arrived. */
    void onStateChange(int state);

    void onRouteChanged(RouteData route);

    /** Guidance was recomputed for the route. */
    void onNavUpdate(RouteData route);
}
