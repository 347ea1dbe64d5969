package ltk.sdk;

/** A map tile to fetch: its key and its place in the fetch queue (lower priorities go first). */
public class MapTileInfo {
    private final String key;
    private final int priority;

    public MapTileInfo(String key, int priority) {
        this.key = key;
        this.priority = priority;
    }

    public String getKey() {
        return key;
    }

    public int getPriority() {
        return priority;
    }
}
