/*
 * Persists the names of stores opened through StoreFacade as records in the master store, and
 * mirrors them in a name-to-record-id table so they can be deleted later. Until load runs, enabled
 * is false and add and remove do nothing. Each operation opens the master store and closes it
 * again, and add, remove and clear are synchronized on the index.
 */
package ltk.sdk;

import com.jalnetec.pal.storage.DataStore;
import com.jalnetec.pal.storage.DataStoreException;
import com.jalnetec.pal.storage.RecordIterator;

import java.util.Enumeration;
import java.util.Hashtable;

// Keeps the names of opened stores in the master store, mapped to their record ids.
class StoreIndex
{

    public StoreIndex()
    {
        indexMap = null;
        enabled = false;
    }

    private DataStore openIndexStore()
    {
        return StoreFacade.platformStore.openStore(StoreFacade.masterStoreName, true);
    }

    public void load()
    {
        indexMap = new Hashtable();
        // Copies StoreFacade.enabled, so StoreFacade.init has to set platformStore and enabled
        // before calling load.
        enabled = StoreFacade.enabled;
        if(enabled)
        {
            DataStore store = openIndexStore();
            if(store == null)
            {
                // If the master store can't be opened, indexing stays off and add and remove
                // become no-ops.
                enabled = false;
                return;
            }
            try
            {
                RecordIterator enumerator = store.enumerateRecords(null);
                if(enumerator != null)
                {
                    while(enumerator.hasNextElement())
                    {
                        int id = enumerator.nextRecordId();
                        byte data[] = store.getRecord(id);
                        // Each record holds one store name as bytes in the platform default
                        // charset. Null or empty records are skipped, and if a name repeats, the
                        // id of the last record enumerated is kept.
                        if(data != null && data.length > 0)
                            indexMap.put(new String(data), new Integer(id));
                    }

                }
            }
            catch(Exception e)
            {
                // Any failure while reading throws away the partial table and turns indexing off,
                // so no incomplete index is used.
                StoreFacade.logger.logException(e);
                indexMap.clear();
                enabled = false;
            }
            finally
            {
                if(store != null)
                    store.close();
            }
        }
    }

    public synchronized void add(DataStore store, String name)
    {
        // A name already in the table is not stored again, so reopening a store adds no second
        // record.
        if(enabled && indexMap.get(name) == null)
        {
            DataStore indexStore = openIndexStore();
            if(indexStore == null)
            {
                // When the master store can't be opened, the new store is closed and deleted, so
                // no store is left that the index does not know about. The name here is already
                // prefixed.
                if(store != null)
                    store.close();
                StoreFacade.platformStore.deleteStore(name);
                return;
            }
            byte data[] = name.getBytes();
            int id;
            try
            {
                // The master store is closed in finally even if addRecord throws, and the
                // exception then propagates to the caller of open.
                id = indexStore.addRecord(data, 0, data.length, true);
            }
            finally
            {
                indexStore.close();
            }
            // Only a non-negative id is recorded; a negative result leaves the name out of the
            // table.
            if(id >= 0)
                indexMap.put(name, new Integer(id));
        }
    }

    public synchronized void remove(String name)
    {
        if(enabled)
        {
            DataStore indexStore = openIndexStore();
            // The name leaves the table even when the master store can't be opened; in that case
            // its record stays in the master store.
            Integer id = (Integer)indexMap.remove(name);
            if(indexStore != null)
            {
                if(id != null)
                {
                    int rid = id.intValue();
                    if(rid >= 0)
                        indexStore.deleteRecord(rid, true);
                }
                indexStore.close();
            }
        }
    }

    public synchronized void clear()
    {
        // Deletes every store named in the table; a DataStoreException on one store is logged and
        // the remaining stores are still deleted.
        if(indexMap != null && indexMap.size() > 0)
        {
            for(Enumeration keys = indexMap.keys(); keys.hasMoreElements();)
            {
                String name = (String)keys.nextElement();
                try
                {
                    StoreFacade.platformStore.deleteStore(name);
                }
                catch(DataStoreException e)
                {
                    StoreFacade.logger.logException(e);
                }
            }

            indexMap.clear();
        }
        // The master store is deleted only if it could be opened, and the handle opened here is
        // closed in finally.
        DataStore indexStore = openIndexStore();
        if(indexStore != null)
            try
            {
                StoreFacade.platformStore.deleteStore(StoreFacade.masterStoreName);
            }
            catch(DataStoreException e)
            {
                StoreFacade.logger.logException(e);
            }
            finally
            {
                indexStore.close();
            }
    }

    private Hashtable indexMap;
    private boolean enabled;
}
