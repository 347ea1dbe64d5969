/*
 * Synchronizes recent and favorite places with a server in both directions.
 * syncRecentsAndFavorites packs each local store into one SyncRequest, tagged with the revision
 * and generation held in categoryStore, and runs it through a TaskRunner. applyServerSync takes
 * the server's per-category configs and applies each item's operation to the matching
 * PlaceDatabase inside a transaction. It then records the new revision and generation and tells
 * the listener which stores changed. Places are kept as serialized bytes, while favorite fields
 * and search filters travel as key/value pairs that addPlaceExtras writes and applyPairs reads
 * back.
 */
package ltk.sdk;

import android.util.Log;

import com.evridor.common.LTKContext;
import com.evridor.common.data.FavoritePlace;
import com.evridor.common.data.Place;
import com.evridor.common.data.SearchFilter;
import com.evridor.common.internal.NBIContextImpl;
import com.evridor.common.internal.NbiConfig;
import com.jalnetec.nb.data.Pair;
import com.jalnetec.nb.data.EventContainer;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.List;

/**
 * PlaceSyncManager does Favorites/Recents synchronization by sending a sync
 * request and applying the sync data to the local stores.
 *
 */
public class PlaceSyncManager {

    private final static String             TAG = "SyncPlaceManager";
    /**
     * Keeps a revision and a generation per category name; syncData and isUpToDate read them, and
     * updateStore2 writes them after applying server data.
     */
    CategoryStore                  categoryStore;

    public PlaceSyncManager(CategoryStore categoryStore) {
        this.categoryStore = categoryStore;
    }

    public void syncRecentsAndFavorites(LTKContext ltkContext, PlaceDatabase recentsDb,
            PlaceDatabase favoritesDb, ItemListener listener) {

        ListenerAdapter response2Listener = new ListenerAdapter(listener);
        // The LTK context must wrap an NBIContextImpl; any other internal object makes this cast
        // fail with ClassCastException.
        TaskRunner taskRunner = TaskRunner.create(
                                          response2Listener,
                                          ((NBIContextImpl) ltkContext.getInternalObject())
                                                  .getNBContext());

        SyncData sd1 = syncData("recents", Place.class,
                recentsDb);

        SyncData sd2 = syncData("favorites",
                FavoritePlace.class, favoritesDb);

        // make the request
        SyncRequest sq = new SyncRequest(new SyncData[] { sd1, sd2 });

        // Recents are packed first, then favorites; the response reaches the caller's listener
        // through the ListenerAdapter.
        taskRunner.execute(sq);
    }
    
    public void applyServerSync(BaseClientConfig[] configs, PlaceDatabase recentsDb,
            PlaceDatabase favoritesDb, SyncListener listener) {

        int favoritesRecordsUpdated = 0, recentsRecordsUpdated = 0;

        for (BaseClientConfig config : configs) {
            int tempUpdated = 0;

            // Category names are compared case-sensitively, and anything other than "recents" is
            // applied to the favorites store; if two configs share a category, the later count
            // replaces the earlier one.
            if (config.getCategory().equals("recents")) {
                tempUpdated = updateStore2(config, Place.class, recentsDb);
                recentsRecordsUpdated = tempUpdated;
            } else {
                tempUpdated = updateStore2(config, FavoritePlace.class, favoritesDb);
                favoritesRecordsUpdated = tempUpdated;
            }
        }

        // A store is reported only when its config carried at least one item and updateStore2 did
        // not fail, since a failure returns 0.
        if (recentsRecordsUpdated > 0 && listener != null) {
            // Recents (if there are updates)
            listener.onStoreReady(recentsDb);
        }
        if (favoritesRecordsUpdated > 0 && listener != null) {
            // Favorites (if there are updates)
            listener.onStoreReady(favoritesDb);
        }
    }

    /**
     * Returns true if the store is UP to date compared to the remote version
     * received in the metadata.
     * 
     */
    public boolean isUpToDate(String criteria, int metadata) {
        // E.g. a local revision of 7 against a remote 7 or 6 counts as up to date; against 8 it
        // does not.
        int localRevision = categoryStore.getRevision(criteria);
        int remoteRevision = metadata;
        // Returns true when the local revision is not below the remote one.
        return localRevision < remoteRevision ? false : true;
    }

    /**
     * Updates the store with new data in Sync format and returns the number
     * of items received.
     * 
     */
    private int updateStore2(BaseClientConfig config, Class placeClass,
            PlaceDatabase store) {
        String category = config.getCategory();
        long generation = config.getGeneration();
        long revision = config.getRevision();
        int numItems = config.getItemCount();

        if (NbiConfig.flagSD) {
            Log.d(TAG, "updateStore(name, generation, dbid) = (" + category
                    + ", " + revision + ", " + generation + ")");
        }

        // The id map, all item changes and the stored revision commit together:
        // setTransactionSuccessful is reached only when nothing threw, and endTransaction always
        // runs. Only reflection and IO exceptions are caught, and they return 0; unchecked ones,
        // such as NumberFormatException from an id, propagate after the transaction ends.
        store.beginTransaction();
        try {
            // the IDs are updated before the items
            storeIdMap(store, config.getIdMap());

            // then actually go through with updates
            for (int i = 0; i < numItems; i++) {

                SyncItem si = config.getItem(i);
                Byte op = si.getOperation();

                // Operation 1 goes through storeNewOrUpdatePlace, 2 through upsertPlace, and any
                // other value deletes the row by id; a null operation throws NullPointerException.
                if (op.byteValue() == 1) {
                    storeNewOrUpdatePlace(store, placeClass, si);
                } else if (op.byteValue() == 2) {
                    upsertPlace(store, placeClass, si);
                } else {
                    removeRow(store, si);
                }
            }

            // A dirty store is marked synced, and a clean store is flushed; a recents store is
            // flushed in every case, so a dirty recents store gets both.
            boolean wasDirty = store.isDirty();
            if (wasDirty) {
                finishSync(store);
            }

            // recents are always flushed
            if (!wasDirty || category.equalsIgnoreCase("recents")) {
                flushSync(store);
            }

            // Generation and revision arrive as long and are narrowed to int, so values beyond the
            // int range wrap.
            categoryStore.setGeneration(category, (int) generation);
            categoryStore.setRevision(category, (int) revision);

            store.setTransactionSuccessful();
        } catch (InstantiationException ie) {
            ie.printStackTrace();
            return 0;
        } catch (IllegalAccessException iae) {
            iae.printStackTrace();
            return 0;
        } catch (IOException ioe) {
            ioe.printStackTrace();
            return 0;
        } finally {
            store.endTransaction();
        }
        // Returns the count of items received, not of rows changed; items that removeRow or
        // upsertPlace skipped after an error still count.
        return numItems;
    }

    /**
     * Builds the SyncData for the request from the internal database.
     * 
     * @param criteria
     *            Recents or Favorites
     * @param place
     *            Place class representing the caller type (Place Recents,
     *            FavoritePlace Favorites)
     */
    private SyncData syncData(String criteria, Class place, PlaceDatabase store) {
        // The request carries the revision and generation last recorded by updateStore2 for this
        // category, and deleted ids are added before live places, so they come first in the item
        // list.
        int localRevision = categoryStore.getRevision(criteria);
        int localGeneration = categoryStore.getGeneration(criteria);

        // create data entry with old revision and generation
        SyncData sd = new SyncData(criteria, localRevision, localGeneration);

        if (NbiConfig.flagSD) {
            Log.d(TAG, "SyncData(name, generation, dbid) = (" + criteria + ", "
                    + localRevision + ", " + localGeneration + ")");
        }

        // load SyncData with deleted place info
        loadDeletedIds(sd, store);

        // then the local places
        loadPlaces(sd, place, store);

        return sd;
    }

    /**
     * Registers the id mapping received from the server in the local store.
     * 
     * @param store
     *            place store
     * @param idMap
     *            {@code Hashtable< String,String>} mapping of numeric ids
     */

    private void storeIdMap(PlaceDatabase store, Hashtable idMap) {
        // Keys are server ids and values are device ids, both decimal strings; store.updateId
        // receives the device row id first, then the server id. A non-numeric entry throws
        // NumberFormatException, which aborts the transaction in updateStore2.
        Enumeration driter = idMap.keys();
        while (driter.hasMoreElements()) {
            String serverId = (String) driter.nextElement();
            String deviceId = (String) idMap.get(serverId);
            int rowId = Integer.parseInt(deviceId);
            int dbId = Integer.parseInt(serverId);
            store.updateId(rowId, dbId);
        }
    }
    
    private void finishSync(PlaceDatabase store) {
        store.markSynced();
    }
    
    private void removeRow(PlaceDatabase store, SyncItem si) {

        int deviceId = 0;
        try {
            // Any failure, such as a non-numeric id or a store error, is printed and the item
            // skipped, and the rest of the sync continues.
            deviceId = Integer.parseInt(si.getId());
            store.deleteRecord(deviceId);
        } catch (Exception e) {
            // ignore
            e.printStackTrace();
        }
    }

    private void addPlaceExtras(SyncItem si, Place p) {
        if (p instanceof FavoritePlace) {

            // translate the favorite properties
            FavoritePlace fp = (FavoritePlace) p;

            // Favorite fields are sent as string pairs, e.g. order number 3 becomes "order-number"
            // = "3"; applyPairs reads the same keys back.
            si.addPair(new Pair("favorite-name", fp.getName()));
            si
                    .addPair(new Pair("order-number", Integer.toString(fp
                            .getOrderNumber())));
        }
        addSearchFilterPairs(si, p);
    }

    private Place buildPlace(Class placeClass, SyncItem si) throws IllegalAccessException, InstantiationException {
        // The item content becomes a base Place, and its fields are then copied into a fresh
        // placeClass instance made by reflection, which needs an accessible no-argument
        // constructor. Favorite and search-filter pairs are applied to that instance.
        Place p = new Place(si.getContent());
        Place extraPlace = (Place) placeClass.newInstance();
        // move the base place object into the extra place object
        extraPlace.copy(p);
        applyPairs(si, extraPlace);
        p = extraPlace;
        return p;
    }
    
    private void storeNewOrUpdatePlace(PlaceDatabase store, Class placeClass, SyncItem si) throws IOException, IllegalAccessException, InstantiationException {

        // The item id is parsed as the lookup key, so a non-numeric id throws
        // NumberFormatException.
        PlaceRecord rec = store.findRecord(Integer
                .parseInt(si.getId()));
        if (rec == null) {

            // A new row takes the item id as its server id and device id 0, with sync state 1.
            rec = new PlaceRecord();

            Place p = buildPlace(placeClass, si);
            
            rec.setData(serializePlace(p));

            // the item id is the server assigned id
            rec.setDeviceId(0);
            rec.setServerId(Integer.parseInt(si.getId()));

            rec.setSyncState(1);
            rec.setTimestamp(si.getTimestamp());
            if (p instanceof FavoritePlace) {
                FavoritePlace fp = (FavoritePlace) p;
                rec.setOrderNumber(fp.getOrderNumber());
            }
            store.insertRecord(rec);

        } else {

            // update of the existing place
            Place p = buildPlace(placeClass, si);
            
            // An existing row keeps its server id; its data, sync state, timestamp and, for
            // favorites, order number are replaced and its device id is reset to 0.
            rec.setData(serializePlace(p));
            rec.setSyncState(1);
            rec.setDeviceId(0);
            rec.setTimestamp(si.getTimestamp());
            if (p instanceof FavoritePlace) {
                FavoritePlace fp = (FavoritePlace) p;
                rec.setOrderNumber(fp.getOrderNumber());
            }
            store.updateRecord(rec);

        }

    }

    
    private void upsertPlace(PlaceDatabase store, Class placeClass, SyncItem si) {
        try {
            // Same update as the existing-row branch of storeNewOrUpdatePlace, and a missing row
            // is inserted through that method. Unlike operation 1, every exception here is printed
            // and swallowed, so a bad item does not abort the transaction.
            PlaceRecord rec = store.findRecord(Integer
                    .parseInt(si.getId()));

            if (rec == null) {
                storeNewOrUpdatePlace(store, placeClass, si);
            } else {
                Place p = buildPlace(placeClass, si);

                rec.setData(serializePlace(p));
                rec.setSyncState(1);
                rec.setDeviceId(0);

                rec.setTimestamp(si.getTimestamp());
                if (p instanceof FavoritePlace) {
                    FavoritePlace fp = (FavoritePlace) p;
                    rec.setOrderNumber(fp.getOrderNumber());
                }

                store.updateRecord(rec);
            }
        } catch (Exception e) {
            // ignore
            e.printStackTrace();
        }
    }

    private void applyPairs(SyncItem si, Place extraPlace) {
        for (int i = 0; i < si.getPairCount(); i++) {
            Pair pair = si.getPair(i);
            String key = pair.getKey();
            // Key matching ignores case; plain places ignore the favorite keys, and a non-numeric
            // order number throws NumberFormatException out of buildPlace.
            if (extraPlace instanceof FavoritePlace) {
                if (key.equalsIgnoreCase("favorite-name")) {
                    FavoritePlace fp = (FavoritePlace) extraPlace;
                    fp.setName(pair.getValue());
                } else if (key.equalsIgnoreCase("order-number")) {
                    FavoritePlace fp = (FavoritePlace) extraPlace;
                    fp.setOrderNumber(Integer.parseInt(pair.getValue()));
                }
            }
        }

        applySearchFilter(si, extraPlace);
    }

    private void loadPlaces(SyncData sd, Class placeClass, PlaceDatabase store) {
        List list = store.getAllRecords();

        for (int i = 0; i < list.size(); i++) {
            PlaceRecord p = (PlaceRecord) list.get(i);
            // Records with active flag 0 are left out of the request, and a record whose bytes
            // fail to deserialize is printed and skipped.
            if (p.getActiveFlag() == 0) {
                // skip inactive entries
                continue;
            }

            ByteArrayInputStream bais = new ByteArrayInputStream(p.getData());
            DataInputStream dis = new DataInputStream(bais);
            Place place;
            try {
                place = (Place) placeClass.newInstance();
                place.deserialize(dis);
    
                place.setRowId(p.getRowId());
            } catch (InstantiationException e) {
                e.printStackTrace();
                continue;
            } catch (IllegalAccessException e) {
                e.printStackTrace();
                continue;
            } catch (IOException e) {
                e.printStackTrace();
                continue;
            }

            // a record without any id takes its row id and is stored again
            if ((p.getServerId() == 0)
                && (p.getDeviceId() == 0)) {
                p.setLocalId((int)p.getRowId());
                store.updateRecord(p);
            }

            // the server id is the identifier once assigned, else the device id
            boolean useDeviceId = (p.getServerId() == 0);
            // E.g. server id 0 with device id 12 gives "12" flagged as a device id, while server
            // id 40 gives "40" whatever the device id.
            int id = (useDeviceId) ? p.getDeviceId() : p.getServerId() ;

            // The item carries the place's internal event container, the chosen id, the timestamp
            // and whether that id is a device id.
            SyncItem si = new SyncItem((EventContainer) place.getInternalObject(),
                    Integer.toString(id), p.getTimestamp(), useDeviceId);

            addPlaceExtras(si, place);
            sd.addItem(si);
        }
    }

    private void loadDeletedIds(SyncData sd, PlaceDatabase store) {

        // The store is read in full here and again in loadPlaces; deleted rows that never received
        // a server id are not reported.
        List list = store.getAllRecords();

        for (int i = 0; i < list.size(); i++) {
            PlaceRecord p = (PlaceRecord) list.get(i);
            if (p.getDeletedFlag() == 1) {
                // only entries that have a server id are reported
                if (p.getServerId() != 0) {
                    SyncItem si = new SyncItem(Integer.toString(p.getServerId()));
                    sd.addItem(si);
                }
            }
        }
    }

    /**
     * Produces the bytes that loadPlaces later deserializes into a placeClass instance.
     */
    private byte[] serializePlace(Place p) throws IOException {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        DataOutputStream dos = new DataOutputStream(baos);
        p.serialize(dos);
        return baos.toByteArray();
    }

    private void flushSync(PlaceDatabase store) {
        store.flush();

    }

    private void addSearchFilterPairs(SyncItem item, Place place) {
        SearchFilter sf = place.getSearchFilter();
        if (sf != null) {
            int filterCount = sf.getFilterCount();

            for (int i = 0; i < filterCount; i++) {
                com.evridor.common.data.Pair pair = sf.getSearchPair(i);
                String key = pair.getKey();
                String value = pair.getValue();

                // Each filter entry becomes its own pair, e.g. key "cat" with value "food" yields
                // "search-filter:pair:cat" = "food"; the result style is carried inside the key,
                // with an empty value.
                Pair metaPair = new Pair("search-filter:pair:" + key,
                        value);
                item.addPair(metaPair);
            }

            String resultStyle = sf.getResultStyle();
            // the result style is always added, even if null
            item.addPair(new Pair("search-filter:result-style:" + resultStyle,
                    ""));
        }
    }

    private void applySearchFilter(SyncItem item, Place extraPlace) {

        // search for one occurence of the search filter prefix
        // if it is there create a searchfilter, apply all search filter
        // values to it and bind it to the extraplace
        int i = 0;
        SearchFilter sf = null;
        // The first loop only finds the index of the first search-filter key, and the second loop
        // resumes at that index. A key with the general prefix but neither sub-prefix still
        // creates a filter but adds nothing to it.
        for (i = 0; i < item.getPairCount(); i++) {
            Pair pair = item.getPair(i);
            String key = pair.getKey();
            if (key.startsWith("search-filter:")) {
                sf = new SearchFilter();
                break;
            }
        }

        if (sf != null) {
            // then iterate until the end
            for (; i < item.getPairCount(); i++) {
                Pair pair = item.getPair(i);
                String key = pair.getKey();
                if (key.startsWith("search-filter:pair:")) {

                    // replace strips every occurrence of the prefix, e.g. "search-filter:pair:cat"
                    // becomes "cat".
                    String realKey = key.replace("search-filter:pair:",
                            "");
                    sf.addKeyValuePair(realKey, pair.getValue());

                } else if (key.startsWith("search-filter:result-style:")) {

                    String resultStyle = key.replace(
                            "search-filter:result-style:", "");
                    sf.setResultStyle(resultStyle);
                }

            }
            // apply the searchfilter
            extraPlace.setSearchFilter(sf);
        }
    }


}
