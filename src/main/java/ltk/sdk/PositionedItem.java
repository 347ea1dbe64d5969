package ltk.sdk;

/**
 * Base class for items that have a kind and an optional position.
 *
 */
public abstract class PositionedItem {
    /**
     * Kind 0 items
     */
    public static final byte KIND_ZERO           = 0;
    /**
     * Kind 1 items
     */
    public static final byte KIND_ONE            = 1;
    /**
     * Kind 2 items
     */
    public static final byte KIND_TWO            = 2;
    /**
     * Kind 3 items
     */
    public static final byte KIND_THREE          = 3;

    /**
     * The kind of this item
     */
	protected int kind;

    /**
     * The position of the this item
     */
    private Fix position = null;

    /**
     * The constructor for the sub class.
     * @param kindIn - the kind of this item
     */
    public PositionedItem(int kindIn) {
        // Any int is accepted as the kind. The constants cover only 0 to 3.
        kind = kindIn;
    }

    /**
     * Set the position of the item.
     * @param lat - The latitude of the item
     * @param lng - the longitude of the item
     * @param aaccuracy - the accuracy of the item
     */
    public void setPosition(double lat, double lng, int aaccuracy) {
        // Each call builds a new Fix, replacing any earlier position entirely.
        position = new Fix();
        if (position != null) {
            position.setLatitude(lat);
            position.setLongitude(lng);
            position.setAccuracy(aaccuracy);
            // Every position set here gets flags 0x83.
            position.setFlags(0x83);
        }
    }

    /**
     * Set the kind.
     * @param kIn - the kind of the item.
     */
    public void setKind(int kIn) {
        kind = kIn;
    }

    /**
     * Copy the position from the given fix.
     * @param location - it can be null though.  If the input argument is a
     * null, then the position is also null.
     */
    public void copyPosition(Fix location) {
        if (location != null) {
            // A new Fix is built from location, rather than location itself being kept.
            position = new Fix(location);
        } else {
            position = null;
        }
    }

    /**
     * Get the kind
     * @return the kind of the item
     */
    public int getKind() {
        return (kind);
    }

    /**
     * Get the position
     * @return the position
     */
    public Fix getPosition() {
        return (position);
    }
}
