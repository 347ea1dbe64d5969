package ltk.sdk;

/** The lane data a navigation data source gives. */
public interface LaneData {
}
