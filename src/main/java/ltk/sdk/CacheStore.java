package ltk.sdk;

/**
 * A platform cache (for example the location cache): it can be wiped, and tells whether its
 * entries outlive the process.
 */
public interface CacheStore {

    void clear();

    boolean isPersistent();
}
