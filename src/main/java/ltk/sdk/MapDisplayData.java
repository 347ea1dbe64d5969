package ltk.sdk;

/** The map display data a navigation data source gives. */
public interface MapDisplayData {
}
