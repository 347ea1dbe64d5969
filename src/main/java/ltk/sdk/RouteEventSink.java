package ltk.sdk;

import ltk.sdk.RequestListener;

/**
 * Request listener that also receives route responses together with a CouponImageSource.
 */
public interface RouteEventSink extends RequestListener {
    void onEvent(CouponImageSource source, RouteResponse event);
}
