package ltk.sdk;

import com.jalnetec.nb.NBException;
import com.jalnetec.nb.RequestHandler;

import java.util.Vector;

/**
 * Told by the navigation engine about its route requests: start, progress, the routes found for a
 * new route, a recalculation or a detour, and how the request ended.
 */
public interface RouteListener {

    void onRequestStart(RequestHandler request);

    /** New routes (route data, the best first) for the session's first request. */
    void onRouteProcessed(Vector routes);

    /** Routes as they arrive, before they are processed. */
    void onRoutesReceived(Vector routes);

    /** The route of a recalculation. */
    void onRecalcProcessed(RouteData route);

    /** The routes of a detour. */
    void onDetourProcessed(Vector routes);

    void onRequestProgress(int progress, RequestHandler request);

    void onRequestComplete(RequestHandler request);

    void onRequestCancelled(RequestHandler request);

    void onRequestError(NBException error, RequestHandler request);

    void onRequestTimedOut(RequestHandler request);
}
