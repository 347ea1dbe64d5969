package ltk.sdk;

/**
 * One server message: its id, type, rank and text, when it was sent and until when it holds, and
 * the place it points at, if any.
 */
public class MessageItem implements RankedItem {
    private final String id;
    private final int type;
    private final int rank;
    private final long timestamp;
    private final long expires;
    private final String text;
    private final String placeName;
    private final double latitude;
    private final double longitude;
    private final boolean hasPlace;
    /** Whether the server took this message's confirmation (MessageConfirm). */
    private volatile boolean confirmed;

    MessageItem(String id, int type, int rank, long timestamp, long expires, String text, String placeName,
            double latitude, double longitude, boolean hasPlace) {
        this.id = id;
        this.type = type;
        this.rank = rank;
        this.timestamp = timestamp;
        this.expires = expires;
        this.text = text;
        this.placeName = placeName;
        this.latitude = latitude;
        this.longitude = longitude;
        this.hasPlace = hasPlace;
    }

    public String getId() {
        return id;
    }

    void setConfirmed(boolean confirmed) {
        this.confirmed = confirmed;
    }

    public int getType() {
        return type;
    }

    @Override
    public int getRank() {
        return rank;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public String getText() {
        return text;
    }

    /** True until its expiry time (ms since 1970); a message without one never expires. */
    public boolean isActive() {
        return expires == 0 || expires > System.currentTimeMillis();
    }

    public boolean hasPlace() {
        return hasPlace;
    }

    public String getPlaceName() {
        return placeName;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }
}
