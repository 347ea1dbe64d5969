package ltk.sdk;

/** Counters of the tile caches and queues, kept when statistics or profiling are on. */
public class CacheStats {
    private static final CacheStats instance = new CacheStats();

    public int capacity;
    public int size;
    public int evicted;
    public int cacheHits;
    public int downloads;
    public int failures;
    public int queueSize;

    public static CacheStats getInstance() {
        return instance;
    }
}
