package ltk.sdk;

import com.evridor.common.LTKException;
import com.evridor.common.route.RouteInformation;
import com.evridor.navigation.route.RouteListener;
import com.jalnetec.nb.NBException;

import java.util.Vector;

/**
 * Receives what becomes of a route request: start, progress, the routes found or how it failed.
 * Made with a public route request and its listener, it hands the routes on as route information.
 */
public class RouteRequestCallback {

    private final com.evridor.navigation.route.RouteRequest request;
    private final RouteListener listener;

    /** A callback that tells nobody. */
    public RouteRequestCallback() {
        this(null, null);
    }

    public RouteRequestCallback(com.evridor.navigation.route.RouteRequest request, RouteListener listener) {
        this.request = request;
        this.listener = listener;
    }

    public void onStart(RouteRequest engineRequest) {
        if (listener != null) {
            listener.onRequestStart(request);
        }
    }

    public void onProgress(RouteRequest engineRequest, int progress) {
        if (listener != null) {
            listener.onRequestProgress(progress, request);
        }
    }

    /** The routes (route data, the best first). */
    public void onRoutes(RouteRequest engineRequest, Vector routes) {
        if (listener != null) {
            listener.onRoute(toRouteInformation(routes), request);
            listener.onRequestComplete(request);
        }
    }

    public void onError(RouteRequest engineRequest, NBException error) {
        if (listener != null) {
            listener.onRequestError(new LTKException(error), request);
        }
    }

    public void onTimeout(RouteRequest engineRequest) {
        if (listener != null) {
            listener.onRequestTimeOut(request);
        }
    }

    public void onCancel(RouteRequest engineRequest) {
        if (listener != null) {
            listener.onRequestCancelled(request);
        }
    }

    static RouteInformation[] toRouteInformation(Vector routes) {
        RouteInformation[] out = new RouteInformation[routes.size()];
        for (int i = 0; i < out.length; i++) {
            out[i] = new RouteInformationImpl((RouteData) routes.elementAt(i));
        }
        return out;
    }
}
