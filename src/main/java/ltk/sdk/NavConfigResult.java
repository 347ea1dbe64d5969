package ltk.sdk;

/** The navigation map settings as the server sends them; times are in seconds. */
public interface NavConfigResult {
    int getMinZoom();

    int getMaxZoom();

    int getZoom();

    int getTilt();

    boolean isEnabled();

    double getScale();

    long getStartTime();

    long getEndTime();

    int getMarginTop();

    int getMarginBottom();

    int getMarginLeft();

    int getMarginRight();
}
