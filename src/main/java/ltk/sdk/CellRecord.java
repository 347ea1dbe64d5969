package ltk.sdk;

/**
 * A cell (or wifi access point) position record kept in the cell cache: where the cell is and
 * how far it reaches, written to and read from bytes, found by its key.
 */
public abstract class CellRecord {
    protected double latitude;
    protected double longitude;
    protected int radius;

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public int getRadius() {
        return radius;
    }

    public abstract void fromBytes(byte[] bytes);

    public abstract byte[] toBytes();

    public abstract String getKey();
}
