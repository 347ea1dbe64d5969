package ltk.sdk;

/** The points of interest a navigation data source gives. */
public interface PoiData {
}
