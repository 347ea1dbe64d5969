package ltk.sdk;

/** The tracking state handed to a navigation data source. */
public interface TrackingInfo {
}
