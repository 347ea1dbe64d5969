package ltk.sdk;

/**
 * Static access to one shared ObjectCache that is created on first use and replaced after a clear.
 */
public final class GlobalCache
{
  private static ObjectCache instance;
  
  public static final Object getEntry(String paramString)
  {
    return getInstance().getEntry(paramString);
  }
  
  public static synchronized void reset()
  {
    instance = null;
  }
  
  public static final void put(String paramString, Object paramObject)
  {
    // Stores with a timeout of 0, unpinned.
    getInstance().put(paramString, paramObject, 0L, false);
  }
  
  public static final void putWithTimeout(String paramString, Object paramObject, long paramLong)
  {
    getInstance().put(paramString, paramObject, paramLong, false);
  }
  
  public static final void putPinned(String paramString, Object paramObject, boolean paramBoolean)
  {
    getInstance().put(paramString, paramObject, 0L, paramBoolean);
  }
  
  public static final synchronized void clearCache(boolean paramBoolean)
  {
    getInstance().clear(paramBoolean);
    // Drops the instance after clearing, so the next call builds a fresh ObjectCache.
    reset();
  }
  
  public static final Object getValueOrNull(String paramString)
  {
    return getInstance().getValue(paramString);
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
    getInstance().purge();
    getInstance().flush();
  }
  
  /**
   * Synchronized so concurrent first calls create only one ObjectCache.
   */
  private static synchronized ObjectCache getInstance()
  {
    if (instance == null) {
      instance = new ObjectCache();
    }
    return instance;
  }
}
