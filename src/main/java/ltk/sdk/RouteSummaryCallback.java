/*
 * Passes each event of a route summary request to a RouteSummaryListener, naming the summary
 * request instead of a route request. It builds its parent through the no-argument constructor, so
 * the parent's own listener is null, and it overrides every callback.
 */
package ltk.sdk;

import com.evridor.common.LTKException;
import com.evridor.navigation.route.RouteSummaryListener;
import com.evridor.navigation.route.RouteSummaryRequest;
import com.jalnetec.nb.NBException;

import java.util.Vector;

/**
 * Hands what becomes of a route summary request straight to its listener.
 */
public class RouteSummaryCallback extends RouteRequestCallback {

    private final RouteSummaryRequest request;
    private final RouteSummaryListener listener;

    public RouteSummaryCallback(RouteSummaryRequest request, RouteSummaryListener listener) {
        this.request = request;
        this.listener = listener;
    }

    @Override
    public void onStart(RouteRequest engineRequest) {
        // The listener is called without a null check, so it must not be null.
        listener.onRequestStart(request);
    }

    @Override
    public void onProgress(RouteRequest engineRequest, int progress) {
        listener.onRequestProgress(progress, request);
    }

    @Override
    public void onRoutes(RouteRequest engineRequest, Vector routes) {
        // Each route in the vector becomes one RouteInformation in the same order, and completion
        // is reported after the summary.
        listener.onRouteSummary(toRouteInformation(routes), request);
        listener.onRequestComplete(request);
    }

    @Override
    public void onError(RouteRequest engineRequest, NBException error) {
        listener.onRequestError(new LTKException(error), request);
    }

    @Override
    public void onTimeout(RouteRequest engineRequest) {
        listener.onRequestTimeOut(request);
    }

    @Override
    public void onCancel(RouteRequest engineRequest) {
        listener.onRequestCancelled(request);
    }
}
