package ltk.sdk;

/**
 * Receives each loaded image (a CouponImageSource) with the loader that loaded it.
 */
public interface RouteEventSink {
    void sendEvent(CouponImageSource source, RouteResponse event);
}
