/*
 * Exposes one lazily created, process-wide ObjectCache through static methods. Each call reaches
 * it through getInstance, which creates it on first use under the class lock. Plain put stores
 * with timeout 0 and unpinned, putWithTimeout sets a timeout, and putPinned sets the pin flag.
 */
package ltk.sdk;

public final class GlobalCache
{
  private static ObjectCache instance;
  
  public static final Object getEntry(String key)
  {
    return getInstance().getEntry(key);
  }
  
  public static synchronized void reset()
  {
    instance = null;
  }
  
  public static final void put(String key, Object value)
  {
    getInstance().put(key, value, 0L, false);
  }
  
  public static final void putWithTimeout(String key, Object value, long timeout)
  {
    getInstance().put(key, value, timeout, false);
  }
  
  public static final void putPinned(String key, Object value, boolean pinned)
  {
    getInstance().put(key, value, 0L, pinned);
  }
  
  public static final synchronized void clearCache(boolean all)
  {
    getInstance().clear(all);
    // Dropping the instance after clearing makes the next call build a fresh cache.
    reset();
  }
  
  public static final Object getValueOrNull(String key)
  {
    return getInstance().getValue(key);
  }
  
  public static final void clear()
  {
    clearCache(true);
  }
  
  public static final void clearAll()
  {
    clear();
  }
  
  public static void flush()
  {
    // purge runs before flush, and each step fetches the instance separately.
    getInstance().purge();
    getInstance().flush();
  }
  
  private static synchronized ObjectCache getInstance()
  {
    if (instance == null) {
      instance = new ObjectCache();
    }
    return instance;
  }
}
