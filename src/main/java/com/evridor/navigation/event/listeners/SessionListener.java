package com.evridor.navigation.event.listeners;

import com.evridor.common.LTKException;
import com.evridor.common.route.RouteInformation;

/**
 * Receives the state of a navigation session: route requests and their results, off-route and
 * on-route changes, arrival and errors.
 */
public interface SessionListener {

    /** The position has left the active route. */
    void offroute();

    /** The position is on the active route again. */
    void onroute();

    /** A route request failed. */
    void routeError(LTKException exception);

    /** The destination has been reached. */
    void routeFinish();

    /** Progress of the route request in percent. */
    void routeProgress(int progress);

    /**
     * Routes have arrived: type 0 a new route, 1 a recalculation, 2 route choices, 3 a detour.
     */
    void routeReceived(int type, RouteInformation[] routes);

    /** A route request of the given type was sent. */
    void routeRequested(int type);

    /** The route is being recalculated. */
    void routeUpdating();
}
