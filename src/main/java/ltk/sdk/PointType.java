package ltk.sdk;

/** The kind of a route point. */
public interface PointType {
}
