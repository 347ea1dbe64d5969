/*
 * Cache backed by a key-value store from a StoreFacade: entries are stored by name as byte arrays,
 * and get wraps a hit in a TimedEntry. clear and close close the store and drop it, and ensureOpen
 * reopens it by name on the next get or put.
 */
package ltk.sdk;

import com.jalnetec.pal.store.KeyValueStore;
import com.jalnetec.pal.store.StoreException;

class PersistentTileCache implements MemoryCacheInterface
{
    private KeyValueStore store;
    private String storeName;
    private Logger2 logger = Logger.getLogger(0x4000000L);
    
    PersistentTileCache(int capacity, StoreFacade store)
    {	
        this.storeName = store.getName();
    	this.store = (KeyValueStore)store.getStore();
    	// The capacity applies to the store given here; a store reopened by ensureOpen does not
    	// get it set again.
    	this.store.setCapacity(capacity);
    
        if (Config3.logCache)
    	{
        	logger.debug("Using Persistent HashCache");
    	}
    }

    private void ensureOpen()
    {
    	if (store == null)
    	{
    		StoreFacade sf = StoreFacade.open(storeName,true);
    		store=(KeyValueStore)sf.getStore();
        }          
    }
    
	@Override
	public TimedEntry get(String name)
	{
	    TimedEntry te = null;
	    
	    try
        {	    
	        ensureOpen();
	        byte[] data = store.get(name);
		    if (data != null)
		    {
		    	logger.debug("DBCache.get hit");
		        te = new TimedEntry(name,data);
		    }
	    }		
		catch (StoreException e)
		{
		   // Store errors are logged and reported as a miss, returning null.
		   logger.error(e);
		}
        		
		return te;
	}

	@Override
	public void clear()
	{
		if (this.store != null)
		{
			store.clear();
            store.close();
            store=null;
        }         			
	}
	
	@Override
	public void flush()
	{	
	}
	
	@Override
	public void put(TimedEntry te)
	{
		try
		{
			logger.debug("DBCache.put ");
			ensureOpen();	
		    // The entry's value must be a byte array; any other type fails the cast.
		    store.put(te.name, (byte[])te.value);				
		}
		
		catch (StoreException e)
        {
            logger.error(e);
        }
	}

	@Override
	public void close()
	{
		if (this.store != null)
		{
			this.flush();
			store.close();
            store = null;
			
        }		
	}
}
