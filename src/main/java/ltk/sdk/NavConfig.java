/*
 * Holds navigation display settings copied from a NavConfigResult: zoom range and level, tilt, an
 * enabled flag, scale, a start and end time, and four view margins. The constructor loads all of
 * them from the result, and each value can then be changed through its own setter. The fields are
 * independent, so the setters do not check that zoom stays between minZoom and maxZoom or that
 * startTime comes before endTime.
 */
package ltk.sdk;

public class NavConfig {
    public static int DEFAULT_MODE = 1;
    public static int DEFAULT_LEVEL = 7;
    public static double DEFAULT_SCALE= 3;

    private boolean enabled;
    private double scale;
    private int minZoom, maxZoom, zoom;
    private int tilt;
    private long startTime=0, endTime=0;

    /**
     * These hold 0 only until load runs, and the constructor always calls load.
     */
    private int marginTop=0, marginBottom = 0, marginLeft = 0, marginRight = 0;

    public NavConfig(NavConfigResult result) {
        // load is protected, so a subclass override runs from this constructor before the
        // subclass's own field initializers have run.
        load(result);
    }

    protected void load(NavConfigResult result) {

        this.minZoom = result.getMinZoom();
        this.maxZoom = result.getMaxZoom();
        this.zoom = result.getZoom();

        this.tilt = result.getTilt();

        this.enabled = result.isEnabled();
        this.scale = result.getScale();

        // the result gives seconds, milliseconds are kept
        this.startTime = result.getStartTime() * 1000;
        // endTime is scaled the same way; for example, 90 seconds becomes 90000.
        this.endTime = result.getEndTime() * 1000;

        this.marginTop = result.getMarginTop();
        this.marginBottom = result.getMarginBottom();
        this.marginLeft = result.getMarginLeft();
        this.marginRight = result.getMarginRight();
    }

    public int getMinZoom() {
        return minZoom;
    }

    public int getMaxZoom() {
        return maxZoom;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public double getScale() {
        return scale;
    }

    public int getZoom() {
        return zoom;
    }

    public int getTilt() {
        return tilt;
    }

    public long getStartTime() {
        return startTime;
    }

    public long getEndTime() {
        return endTime;
    }

    public int getMarginTop() {
        return marginTop;
    }

    public int getMarginBottom() {
        return marginBottom;
    }

    public int getMarginLeft() {
        return marginLeft;
    }

    public int getMarginRight() {
        return marginRight;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public void setMinZoom(int minZoom) {
        this.minZoom = minZoom;
    }

    public void setMaxZoom(int maxZoom) {
        this.maxZoom = maxZoom;
    }

    public void setZoom(int zoom) {
        this.zoom = zoom;
    }

    public void setScale(double scale) {
        this.scale = scale;
    }

    public void setTilt(int tilt) {
        this.tilt = tilt;
    }

    public void setMarginTop(int marginTop) {
        this.marginTop = marginTop;
    }

    public void setMarginBottom(int marginBottom) {
        this.marginBottom = marginBottom;
    }

    public void setMarginLeft(int marginLeft) {
        this.marginLeft = marginLeft;
    }

    public void setMarginRight(int marginRight) {
        this.marginRight = marginRight;
    }

    /**
     * Unlike load, this setter and setEndTime store their argument unchanged, so callers pass
     * milliseconds here.
     */
    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }
}
