/*
 * Wraps one platform DataStore with record operations, and holds static state shared by all
 * facades: the DataStoreManager, a table of opened stores keyed by prefixed name, a StoreIndex of
 * those names, and an optional FileService. init creates the table and the index, so open,
 * deleteStore and clearAll depend on it having run. open prefixes the name, opens the store,
 * caches and indexes it, and returns a facade that keeps the unprefixed name. The file methods
 * check their arguments, then return false or null, or do nothing, when no FileService was given.
 */
package ltk.sdk;

import com.jalnetec.pal.storage.DataStore;
import com.jalnetec.pal.storage.DataStoreManager;
import com.jalnetec.pal.storage.FileService;
import com.jalnetec.pal.storage.RecordIterator;
import com.jalnetec.pal.storage.RecordMatcher;

import java.util.Enumeration;
import java.util.Hashtable;

public class StoreFacade
{

    protected StoreFacade(DataStore store, String name)
    {
        recordStore = store;
        this.name = name;
    }

    /** The platform store behind this facade. */
    public DataStore getStore()
    {
        return recordStore;
    }

    /**
     * platformStore and enabled are set before index.load because load reads both. A null manager
     * leaves enabled false, so the index never opens the master store.
     */
    static void init(DataStoreManager store, FileService fileservice)
    {
        openStores = new Hashtable();
        platformStore = store;
        enabled = platformStore != null;
        fileService = fileservice;
        index = new StoreIndex();
        index.load();
    }

    public static boolean saveFile(String path, byte data[], int off, int len)
    {
        // The arguments are checked before fileService, so bad arguments throw even when file
        // saving is unavailable; for example, len 0 is rejected.
        if(path == null || data == null || off < 0 || len <= 0)
            throw new IllegalArgumentException("invalid parameters for saveFile");
        if(fileService == null)
            return false;
        else
            return fileService.save(path, data, off, len);
    }

    public static final Hashtable getOpenStores()
    {
        return openStores;
    }

    public static StoreFacade open(String name, boolean create)
    {
        // The facade keeps the plain name, and destroy applies prefixName again to find the cached
        // entry. Opening the same name twice replaces the table entry, but StoreIndex records the
        // name only once.
        String objStoreName = prefixName(name);
        DataStore store = platformStore.openStore(objStoreName, create);
        cacheStore(store, objStoreName);
        return new StoreFacade(store, name);
    }

    protected static final String prefixName(String name)
    {
        // For example, a prefix "app_" and the name "cache" give "app_cache".
        return Config3.storePrefix + name;
    }

    protected static void cacheStore(DataStore store, String objStoreName)
    {
        openStores.put(objStoreName, store);
        index.add(store, objStoreName);
    }

    public static void deleteStore(String name)
    {
        String objStoreName = prefixName(name);
        // The platform store is deleted and its index entry removed even when the name is not in
        // the table; a store that is in the table is dropped from it without being closed first.
        DataStore store = (DataStore)openStores.get(objStoreName);
        if(store != null)
            openStores.remove(objStoreName);
        platformStore.deleteStore(objStoreName);
        index.remove(objStoreName);
    }

    public static void removeUri(String path)
    {
        if(path == null)
            throw new IllegalArgumentException("invalid uri : null");
        if(fileService != null)
            fileService.remove(path);
    }

    public static String[] listFiles(String path)
    {
        if(path == null)
            throw new IllegalArgumentException("invalid filename : null");
        else
            return fileService != null ? fileService.list(path) : null;
    }

    public static byte[] readFile(String path)
    {
        if(path == null)
            throw new IllegalArgumentException("invalid filename : null");
        else
            return fileService != null ? fileService.read(path) : null;
    }

    /**
     * Empties the table and has the index delete every store it recorded, plus the master store;
     * unlike shutdown, it does not close the cached stores.
     */
    public static void clearAll()
    {
        if(openStores != null && openStores.size() > 0)
            openStores.clear();
        index.clear();
    }

    public static void shutdown()
    {
        // Closes each cached store and then sets the table to null. After this, open and
        // deleteStore need init to run again, while clearAll and shutdown skip a null table.
        if(openStores != null && openStores.size() > 0)
        {
            Enumeration storeList = openStores.elements();
            // The loop body is empty; the update clause fetches and closes one store on each pass.
            for(; storeList.hasMoreElements(); ((DataStore)storeList.nextElement()).close());
            openStores.clear();
            openStores = null;
        }
    }

    public int read(byte buffer[], int startOffset, int readSize)
    {
        // Adds the bytes as a new record with the throw flag set and returns what addRecord
        // returns; readWithFlag lets the caller choose the flag.
        return recordStore.addRecord(buffer, startOffset, readSize, true);
    }

    public int readWithFlag(byte buffer[], int startOffset, int readSize, boolean throwException)
    {
        return recordStore.addRecord(buffer, startOffset, readSize, throwException);
    }

    public RecordIterator enumerate(RecordMatcher filter)
    {
        return recordStore.enumerateRecords(filter);
    }

    public void setMode(int sortBy, boolean sortOrder)
    {
        recordStore.deleteRecord(sortBy, sortOrder);
    }

    public void write(int recordNumber, byte buffer[], int startOffset, int readSize)
    {
        // Overwrites an existing record with the throw flag set; writeWithFlag lets the caller
        // choose it.
        recordStore.setRecord(recordNumber, buffer, startOffset, readSize, true);
    }

    public void writeWithFlag(int recordNumber, byte buffer[], int startOffset, int readSize, boolean throwException)
    {
        recordStore.setRecord(recordNumber, buffer, startOffset, readSize, throwException);
    }

    public String getName()
    {
        return name;
    }

    public byte[] readRecord(int recordNumber)
    {
        return recordStore.getRecord(recordNumber);
    }

    public void destroy()
    {
        // Removes the cache entry under the prefixed name and closes the store, but unlike
        // deleteStore it leaves the index entry and the stored data.
        String objStoreName = prefixName(name);
        openStores.remove(objStoreName);
        recordStore.close();
    }

    public void deleteRecord(int recordNumber)
    {
        recordStore.deleteRecord(recordNumber, true);
    }

    public void commit()
    {
        recordStore.commit();
    }

    public void close()
    {
        // Calls release, which is a different call from the close used by destroy and shutdown.
        recordStore.release();
    }

    public int size()
    {
        return recordStore.getSize();
    }

    public int count()
    {
        return recordStore.getNumRecords();
    }

    public DataStore getRecordStore()
    {
        return recordStore;
    }

    private DataStore recordStore;
    private String name;
    /**
     * Set by init: true only when a DataStoreManager was supplied.
     */
    public static boolean enabled = false;
    protected static DataStoreManager platformStore;
    private static Hashtable openStores;
    private static StoreIndex index;
    /**
     * Name of the store that holds the index of opened store names, with the same prefix as other
     * stores.
     */
    final static String masterStoreName = prefixName("nim-master-store");
    private static FileService fileService;
    static Logger2 logger = Logger.getLogger(2305843009213693952L);

}
