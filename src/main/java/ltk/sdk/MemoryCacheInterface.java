package ltk.sdk;

/** A cache of TimedEntry values by name. */
public interface MemoryCacheInterface {
    /** The entry, or null when the cache holds none under the name. */
    TimedEntry get(String name);

    /** Stores the entry under its name, replacing one held before. */
    void put(TimedEntry entry);

    /** Writes what is pending to where the cache keeps it. */
    void flush();

    void clear();

    void close();
}
