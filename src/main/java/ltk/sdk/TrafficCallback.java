package ltk.sdk;

import com.jalnetec.nb.data.RawTrafficEvent;

/**
 * Told by the navigation engine about the traffic on the active route.
 */
public interface TrafficCallback {

    /** The traffic of the route changed (a new route, or new traffic data). */
    void trafficUpdated(RawTrafficData data);

    /** A traffic incident lies ahead. */
    void trafficAlertReceived(RawTrafficEvent event);

    /** The incident alerted last is behind. */
    void clearTrafficAlert();
}
