package ltk.sdk;

/** A search key at a point: its centre and the radius around it (ResultCache compares them). */
public class PositionFix extends PositionedItem {
    private final double latitude;
    private final double longitude;
    private final int radius;

    public PositionFix(int kind, double latitude, double longitude, int radius) {
        super(kind);
        this.latitude = latitude;
        this.longitude = longitude;
        this.radius = radius;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public int getRadius() {
        return radius;
    }
}
