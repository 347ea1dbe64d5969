package ltk.sdk;

/** Told of a cache's entries; event 0: the entry is about to be evicted (it is still readable). */
public interface CacheEntryListener {
    void onEntryEvent(MemoryCacheInterface source, int event, String key);
}
