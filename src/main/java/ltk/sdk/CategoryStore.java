package ltk.sdk;

/**
 * What the device knows of each synced category ("recents", "favorites"): the server's
 * generation and revision at the last sync, and the version and time of the last clear.
 */
public class CategoryStore {
    private final PairDatabase pairs;

    public CategoryStore(PairDatabase pairs) {
        this.pairs = pairs;
    }

    private long getLong(String category, String key) {
        String value = pairs.get(category + "." + key);
        return value == null ? 0 : Long.parseLong(value);
    }

    private void setLong(String category, String key, long value) {
        pairs.put(category + "." + key, Long.toString(value));
    }

    public int getRevision(String category) {
        return (int) getLong(category, "revision");
    }

    public void setRevision(String category, int revision) {
        setLong(category, "revision", revision);
    }

    public int getGeneration(String category) {
        return (int) getLong(category, "generation");
    }

    public void setGeneration(String category, int generation) {
        setLong(category, "generation", generation);
    }

    public void setVersion(String category, int version) {
        setLong(category, "version", version);
    }

    public void setTimestamp(String category, long timestamp) {
        setLong(category, "timestamp", timestamp);
    }

    /** The server revision the device holds; a server that counts more has news. */
    public int getStoredCount(String category) {
        return getRevision(category);
    }

    /** True once a sync of the category has been applied. */
    public boolean isUpToDate(String category) {
        return getRevision(category) > 0;
    }
}
