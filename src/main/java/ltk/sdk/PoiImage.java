package ltk.sdk;

/** One POI image: the id it is stored under, its bytes, and whether it is the thumbnail. */
public class PoiImage {
    private final String id;
    private final byte[] data;
    private final boolean thumbnail;

    public PoiImage(String id, byte[] data, boolean thumbnail) {
        this.id = id;
        this.data = data;
        this.thumbnail = thumbnail;
    }
}
