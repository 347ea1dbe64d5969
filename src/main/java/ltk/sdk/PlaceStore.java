/*
 * Keeps a capacity-limited set of Place objects in a PlaceDatabase. Each place is serialized into
 * a PlaceRecord's byte data and rebuilt through placeClass.newInstance and deserialize. Each
 * public write opens a transaction and ends it in a finally block, committing only when
 * setTransactionSuccessful is reached. deletePlace and deleteAllPlaces flag records with order
 * number 1 instead of removing them, and reads skip flagged records. Reading also enforces the
 * capacity by deleting live places past the limit. Results come back as PlaceError values, where
 * null means success.
 */
package ltk.sdk;

import android.util.Log;

import com.evridor.common.data.FavoritePlace;
import com.evridor.common.data.Place;
import com.evridor.common.internal.NbiConfig;
import com.evridor.search.place.PlaceError;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.Iterator;
import java.util.List;

public class PlaceStore {
    private static final String TAG = "PlaceOrm";
    private PlaceDatabase store;
    private int capacity;
    /**
     * Must produce a Place from a no-argument constructor; one instance is created per loaded
     * record.
     */
    private Class placeClass;

    public PlaceStore(Class placeClass, PlaceDatabase store, int capacity) {
        this.store = store;
        this.capacity = capacity;
        this.placeClass = placeClass;
    }

    /**
     * Overwrites the existing record with the same row id and sets its modified flag and
     * timestamp. The order number is copied only from a FavoritePlace. An unknown row id returns
     * PlaceError(4) and writes nothing. This method opens no transaction itself; its callers wrap
     * it in one.
     */
    private PlaceError writePlaceRecord(Place place) throws IOException
    {
        PlaceError result;
        PlaceRecord record = store.getRecord(place.getRowId());
        if(record == null) {
            result =
                new PlaceError(4);
        } else {
            ByteArrayOutputStream bytesIn = new ByteArrayOutputStream();
            DataOutputStream dataInput = new DataOutputStream(bytesIn);
            place.serialize(dataInput);
            record.setData(bytesIn.toByteArray());
            record.setModifiedFlag(1);
            record.setTimestamp(System.currentTimeMillis());
            if(place instanceof FavoritePlace) {
                record.setOrderNumber(((FavoritePlace)place).getOrderNumber());
            }
            store.updateRecord(record);
            result = null;
        }
        return result;
    }

    private void logRecord(PlaceRecord record, String s) {
        // Logs only when NbiConfig.flagSD is set.
        if(NbiConfig.flagSD){
            String msg = record.toString();
            Log.i(TAG, s + " " + msg);
        }
    }

    /**
     * Walks the records in query order; only unflagged records count toward the capacity. With
     * capacity 2 and three live records, the first two go into the list and the third is deleted
     * through deletePlace. Any exception, including one from newInstance or deserialize, stops the
     * loop and returns PlaceError(2, e), and places already added stay in the list.
     */
    private PlaceError loadPlaces(List list)
    {
        PlaceError result = null;
        try {
            List records = store.queryRecords();
            int live = 0;
            for(int i = 0; i < records.size(); i++) {
                PlaceRecord record = (PlaceRecord)records.get(i);
                logRecord(record, "getPlaces");
                // Flagged records are skipped and take up no capacity slot.
                if(record.getDeletedFlag() == 1) {
                    continue;
                }

                ByteArrayInputStream bais = new ByteArrayInputStream(
                    record.getData());
                DataInputStream dis = new DataInputStream(bais);
                Place place = (Place)placeClass.newInstance();
                place.deserialize(dis);
                place.setRowId(record.getRowId());
                // The id is the server id when that is non-zero, otherwise the row id.
                if(record.getServerId() != 0) {
                    place.setId(record.getServerId());
                } else {
                    place.setId((int)record.getRowId());
                }
                if(record.getOrderNumber() == 0 && record.getServerId() == 0) {
                    place.setId((int)record.getRowId());
                }
                // places beyond the capacity are removed from the store
                if(live++ < capacity) {
                    if(list != null) {
                        list.add(place);
                    }
                } else {
                    // deletePlace opens its own transaction. A surplus record with order number 1
                    // is only flagged, so later loads skip it.
                    deletePlace(place);
                }
            }

        } catch (Exception e) {
             e.printStackTrace();
            result = new PlaceError(2, e);
        }
        return result;
    }

    /**
     * Splits the rows by order number: rows with order number 1 are marked deleted and all others
     * are removed. Both arrays are sized to the full row list, and only their first len entries
     * are passed on. Each record is logged by the loop's update step. Both operations share one
     * transaction, and the method always returns null.
     */
    public PlaceError deleteAllPlaces()
    {
        PlaceError result = null;
        List list = store.getAllRecords();
        long deleteFav[] = new long[list.size()];
        long deletePlaces[] = new long[list.size()];
        int deleteFavLen = 0;
        int deletePlacesLen = 0;
        PlaceRecord record;
        for(Iterator i = list.iterator(); i.hasNext(); logRecord(record, "deleteAllPlaces"))
        {
            record = (PlaceRecord)i.next();
            if(record.getOrderNumber() == 1)
            {
                deleteFav[deleteFavLen++] = record.getRowId();
                continue;
            } else
            {
                deletePlaces[deletePlacesLen++] = record.getRowId();
                continue;
            }
        }


        store.beginTransaction();
        try
        {   store.deleteRecords(deletePlaces , deletePlacesLen);
            store.markRecordsDeleted(deleteFav , deleteFavLen);
            store.setTransactionSuccessful();

        }finally{
            store.endTransaction();
        }
        result = null;
        return result;
    }

    /**
     * The write is committed only when writePlaceRecord returns null. An IOException during
     * serialization returns PlaceError(2).
     */
    public PlaceError savePlace(Place place)
    {
        PlaceError result;
        store.beginTransaction();
        try
        {
            result = writePlaceRecord(place);
            if(result == null) {
                store.setTransactionSuccessful();
            }
        } catch (IOException e) {
            e.printStackTrace();
            result = new PlaceError(2,e);
        } finally {
            store.endTransaction();
        }
        return result;
    }

    /**
     * The capacity is checked once, while the first place is handled. For example, capacity 10
     * with 8 stored places and 3 new ones returns PlaceError(1) with nothing inserted. An empty
     * list checks nothing and returns null. Each row id is read back from its record after
     * insertRecord, and the places get those ids as both row id and id only after the transaction
     * is marked successful.
     */
    public PlaceError addPlaces(List list)
    {
        int pids[] = new int[list.size()];
        store.beginTransaction();
        int currentSize = -1;
        try
        {
            for(int i = 0; i < list.size(); i++)
            {
                Place p = (Place)list.get(i);
                
                if (currentSize < 0) {
                    currentSize = store.getPlaceCount();
                    if (list.size() + currentSize > capacity) {
                        // Returning here still runs the finally block, so the transaction ends
                        // without being marked successful.
                        return new PlaceError(1);
                    }
                }
                
                ByteArrayOutputStream bos = new ByteArrayOutputStream();
                DataOutputStream dos = new DataOutputStream(bos);
                p.serialize(dos);
                PlaceRecord record = new PlaceRecord(-1, bos.toByteArray());
                if(p instanceof FavoritePlace)
                {
                    record.setOrderNumber(((FavoritePlace)p).getOrderNumber());
                }
                store.insertRecord(record);
                pids[i] = (int)record.getRowId();
            }

            store.setTransactionSuccessful();
            for(int i = 0; i < list.size(); i++)
            {
                Place p = (Place)list.get(i);
                p.setRowId(pids[i]);
                p.setId(pids[i]);
            }
        } catch (IOException e) {
            e.printStackTrace();
            return new PlaceError(2, e);
        } finally {
            store.endTransaction();
        }

        return null;
    }

    /**
     * Clears the store and resets the category's version and timestamp to 0 in one transaction.
     * Exceptions propagate, and the transaction then ends unmarked.
     */
    public void clearCategory(String category, CategoryStore categoryStore)
    {
        store.beginTransaction();
        try {
            store.clear();
            categoryStore.setVersion(category, 0);
            categoryStore.setTimestamp(category, 0);
            store.setTransactionSuccessful();
        } finally {
            store.endTransaction();
        }
    }

    /**
     * An unknown row id returns PlaceError(4). A record with order number 1 gets the deleted flag
     * and a new timestamp; any other record is removed.
     */
    public PlaceError deletePlace(Place place)
    {
        store.beginTransaction();
        try
        {
            PlaceRecord record = store.getRecord(place.getRowId());
            if(record == null) {
                return new PlaceError(4);
            }
            logRecord(record, "deletePlace record");
            if(record.getOrderNumber() == 1)
            {
                record.setDeletedFlag(1);
                record.setTimestamp(System.currentTimeMillis());
                store.updateRecord(record);
            } else
            {
                store.deleteRecord(place.getRowId());
            }
            store.setTransactionSuccessful();
        } finally {
            store.endTransaction();
        }
        return null;
    }

    public PlaceError getPlaces(List list)
    {
        return loadPlaces(list);
    }

    public void dumpStore()
    {
        List records = store.getAllRecords();
        for(int i = 0; i < records.size(); i++) {
            PlaceRecord record = (PlaceRecord)records.get(i);
            logRecord(record, "dumpStore");
        }

    }

    public PlaceError savePlaces(List list)
    {
        PlaceError result = null;
        store.beginTransaction();
        try
        {
            Place place;
            // The update step writes each place after the body runs, so the null check in the body
            // sees the previous place's result. A failure stops the loop before the next place is
            // written and is returned. The transaction is still marked successful, so earlier
            // writes are committed.
            for(Iterator i = list.iterator(); i.hasNext(); result = writePlaceRecord(place)) {
                place = (Place)i.next();
                if(result != null) {
                    break;
                }
            }

            store.setTransactionSuccessful();
        } catch (IOException e) {
            e.printStackTrace();
            result = new PlaceError(2,e);
        } finally {
            store.endTransaction();
        }
        return result;
    }

    public boolean hasPlaces()
    {
        // This counts every record, including flagged ones.
        return store.getRecordCount() != 0;
    }

    public void trimToCapacity()
    {
        // loadPlaces is given a null list, so it runs only to delete places beyond the capacity.
        if(store.getPlaceCount() > capacity)
            loadPlaces(null);
    }
}
