package ltk.sdk;

/**
 * Display metrics for a map view
 */
public interface ViewportMetrics {

    public double getLatitude();

    /**
     * The width of the viewport
     */
    public int getWidth();

    /**
     * The height of the viewport
     */
    public int getHeight();

    /**
     * Tile size, width and height are integers, while center and scale may be fractional.
     */
    public int getTileSize();

    public double getCenterX();

    public double getCenterY();

    public double getScale();

    public int getPaddingTop();

    public int getPaddingBottom();

    public int getPaddingLeft();
}
