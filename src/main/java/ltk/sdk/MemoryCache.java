package ltk.sdk;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

/**
 * Entries are keyed by name, and storing a name already present replaces the old entry. Eviction
 * runs only when a put finds the table exactly full.
 */
public class MemoryCache implements MemoryCacheInterface {

	private Hashtable entries;
	private int capacity;
	private ResultListener2 sorter;

	private Logger2 logger = Logger.getLogger(67108864L);

	/**
	 * Provide a memory cache capable of holding max number of entries
	 * specified. The cache will remove entries as it reaches max capacity:
	 * expired entries are removed, as well as the first fifth of the entries
	 * in the order produced by the sorter.
	 * 
	 * @param sortAlgo
	 *            orders the entries before removal.
	 * @param capacity
	 *            amount of entries the cache can hold.
	 */
	public MemoryCache(ResultListener2 sortAlgo, int capacity) {
		this.sorter = sortAlgo;
		this.capacity = capacity;

		this.entries = new Hashtable();

		if (Config3.STATS_ENABLED || Config3.PROFILING) {
			CacheStats.getInstance().capacity = capacity;
		}
	}

	/**
	 * order the entries in entries, and remove 1/5 of the current capacity.
	 * Removal of the 1/5 follows the sorted order.
	 * 
	 * expired entries are removed as well.
	 */
	private void evictExpired() {

		// Callers reach this only when the table holds exactly capacity entries, so indexes 0 to
		// capacity-1 all exist in the sorted vector.
		Vector ros = new Vector(capacity);

		for (Enumeration vals = entries.elements(); vals.hasMoreElements();)
			ros.addElement(vals.nextElement());

		sorter.accept(ros);

		// With capacity 100 the first 20 sorted entries go, plus any expired ones further on.
		// Below capacity 5 only expired entries are removed.
		int magicMax = capacity / 5;

		long now = System.currentTimeMillis();

		int removed = 0;
		for (int i = 0; i < capacity; i++) {
			TimedEntry ro = (TimedEntry) ros.elementAt(i);

			if (ro.expiry > 0 && ro.createdAt + ro.expiry < now) {
				entries.remove(ro.name);
				removed++;
			} else if (i < magicMax) {
				entries.remove(ro.name);
				removed++;
			}
		}

		if (Config3.STATS_ENABLED || Config3.PROFILING) {
			CacheStats.getInstance().evicted += removed;
			CacheStats.getInstance().size = entries.size();

			if (Config3.STATS_ENABLED)
				Logger.dumpStats();

		}
	}
	
	/**
	 * Returns the entry stored under the name, or null if it is missing or
	 * expired. Expired entries are removed.
	 */
	@Override
	public TimedEntry get(String name) {

		TimedEntry ro = (TimedEntry) entries.get(name);
		if (ro == null)
			return null;

		boolean expired = false;
		// An expiry of zero or less means the entry never expires.
		if (ro.expiry > 0)
			expired = (ro.createdAt + ro.expiry < System.currentTimeMillis());

		if (expired) {
			entries.remove(name);
			ro = null;
		}

		if (ro != null) {

			if (Config3.DEBUG_LOGGING) {
				logger.debug("MemCache.get hit: " + name);
			}

			// Only live hits are touched; a miss or an expired entry returns null.
			ro.touch();

		} else if (Config3.DEBUG_LOGGING) {
			logger.debug("MemCache.get miss: " + name);
		}

		return ro;

	}

	/** Nothing is pending: entries live in memory only. */
	@Override
	public void flush() {
	}

	public void reset() {
		this.clear();
	}

	@Override
	public void put(TimedEntry ro) {
		if (Config3.DEBUG_LOGGING) {
			logger.debug("MemCache.put:" + ro.name);
		}

		// This is checked before inserting, so a put that replaces an existing name can still
		// trigger eviction when the table is full.
		if (entries.size() == capacity) {
			if (Config3.DEBUG_LOGGING) {
				logger.debug("MemCache.put shrink");
			}
			evictExpired();
		}

		entries.put(ro.name, ro);

		if (Config3.STATS_ENABLED || Config3.PROFILING) {
			CacheStats.getInstance().size = entries.size();
			if (Config3.STATS_ENABLED)
				Logger.dumpStats();

		}
	}

	@Override
	public void close() {
	}

	@Override
	public void clear() {
		this.entries.clear();
		if (Config3.STATS_ENABLED || Config3.PROFILING) {
			CacheStats.getInstance().size = entries.size();
			if (Config3.STATS_ENABLED)
				Logger.dumpStats();

		}
	}

}
