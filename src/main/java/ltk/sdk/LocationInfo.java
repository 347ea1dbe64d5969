package ltk.sdk;

/**
 * Told by a location source how a request for a fix goes: the fix, the progress, or the error
 * (LocationFixRequest, TimedLocationRequest and RouteCallbackAdapter register one).
 */
public interface LocationInfo {

    void onRouteReceived(Fix fix);

    void onRouteProgress(int statusCode);

    void onRouteError(int errorCode);
}
