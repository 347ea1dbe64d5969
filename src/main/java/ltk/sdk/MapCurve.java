package ltk.sdk;

/** A curve on the map that a GeometryProvider projects. */
public interface MapCurve {
}
