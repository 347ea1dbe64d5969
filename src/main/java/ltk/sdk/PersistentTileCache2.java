/*
 * Exposes a TileStorage through the memory cache interface, reading and writing byte arrays by
 * key.
 */
package ltk.sdk;

import com.jalnetec.pal.storage.StorageException;
import com.jalnetec.pal.storage.TileStorage;

public class PersistentTileCache2 implements MemoryCacheInterface
{
  private Logger2 logger;
  
  TileStorage storage;
  
  /**
   * Opens the storage and sets its size limit before the cache is used; close closes it again.
   */
  public PersistentTileCache2(TileStorage storage, int maxSize)
  {
    logger = Logger.getLogger(67108864L);
    this.storage = storage;
    this.storage.open();
    this.storage.setMaxSize(maxSize);
  }

  /**
   * A miss and a StorageException both give null; the exception is only logged.
   */
  @Override
  public TimedEntry get(String key)
  {
    TimedEntry entry = null;
    byte[] bytes = null;
    try
    {
       bytes = storage.read(key);
       if(bytes != null)
       {
         logger.debug("PersistentTileCache.get hit");
         entry = new TimedEntry(key, bytes);
       }
    }
    catch(StorageException pe)
    {
      logger.logException(pe);
    }
    return entry;
  }

  @Override
  public void clear()
  {
    storage.clear();
  }
  
  /**
   * The entry value must be a byte array; storage errors are logged, not thrown.
   */
  @Override
  public void put(TimedEntry entry)
  {
    try
    {
       logger.debug("PersistentTileCache.put ");
       storage.write(entry.name, (byte[])entry.value);
    }
    catch(StorageException pe)
    {
      logger.logException(pe);
    }
  }
  
  @Override
  public void close()
  {
    storage.close();
  }
  
  /**
   * Each put already writes straight to storage, so there is nothing buffered to flush.
   */
  @Override
  public void flush()
  {
  }
}
