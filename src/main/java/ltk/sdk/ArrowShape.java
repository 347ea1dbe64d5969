package ltk.sdk;

/** An arrow shape made by a GeometryProvider. */
public interface ArrowShape {
}
