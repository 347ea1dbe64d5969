package ltk.sdk;

/** The map's current zoom scale and the focus point it scales about. */
public interface LayerManager3 {
    float getScale();

    float getFocusX();

    float getFocusY();
}
