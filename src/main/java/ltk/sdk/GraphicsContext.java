package ltk.sdk;

/** The drawing surface and transform a GeometryProvider projects onto. */
public interface GraphicsContext {
}
