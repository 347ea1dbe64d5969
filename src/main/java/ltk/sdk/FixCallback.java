package ltk.sdk;

/** Passes the fix, the fix status or the error of a LocationFixRequest to its listener. */
class FixCallback implements LocationInfo {

    final LocationFixRequest request;

    FixCallback(LocationFixRequest request) {
        this.request = request;
    }

    @Override
    public void onRouteReceived(Fix fix) {
        if (request.listener != null) {
            request.listener.onLocationUpdate(fix);
        }
    }

    @Override
    public void onRouteProgress(int statusCode) {
        if (request.listener != null) {
            request.listener.onFixStatusChanged(statusCode);
        }
    }

    @Override
    public void onRouteError(int errorCode) {
        if (request.listener != null) {
            request.listener.onLocationError(errorCode);
        }
    }
}
