package ltk.sdk;

/** The geometry of a location. */
public interface GeometryInfo {
}
