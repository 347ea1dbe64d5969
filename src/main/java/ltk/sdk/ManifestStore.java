/*
 * Keeps an in-memory table of manifest entries keyed by dataset id, each with a version, a type
 * byte and a list of content details carrying name, version, size, two corners and a status, and
 * persists the table as one binary record in a store. loadManifest rebuilds the table from that
 * record and saveManifest writes it back. mergeFrom, markItemsChanged, finishDownload,
 * removeStaleEntries and saveIfAreasChanged may call saveManifest themselves, while updateVersion,
 * refreshSizes, addMetadataEntries and pruneEntries change memory only. Content names are matched
 * case-insensitively, and several operations consult a MetadataStore for versions, area records
 * and installed state.
 */
package ltk.sdk;

import com.jalnetec.nb.data.BoundingBox2;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

/**
 * Structure to store a manifest of all content in a component.
 */
public class ManifestStore {

    /**
     * Also written as the leading header string of the record, and loadManifest rejects a record
     * whose header differs.
     */
    public static final String storeName = "enhancedDataManifestStore";
    /**
     * Written right after the header; on load a record with any other value makes loadManifest
     * return null.
     */
    public static final byte formatVersion = 1;
    public static final byte defaultType = 20;
    /**
     * Only incremented in finishDownload when an item changed and neither a forced nor a
     * completion save applies, so it counts just those calls.
     */
    private int saveCount; // counts finished downloads so the manifest is saved on every 20th one
    // dataset keys returned by the last merge
    private RequestKey[]    pendingDatasets;
    /* manifest entries indexed by datasetId */
    private Hashtable entries = new Hashtable(); // values are ManifestEntry

    public ManifestStore() {

    }

    /**
     * Stores the new entry through putEntry, so any entry already held under the same id is
     * replaced.
     */
    private void createEmptyEntry(String datasetId, String downloadVersion, byte type) {
        ManifestEntry entry = new ManifestEntry();
        entry.setVersion(downloadVersion);
        entry.setDatasetId(datasetId);
        entry.setType(type);
        putEntry(datasetId, entry);
        Logger.debug("[MM] create empty manifest: datasetId="+datasetId+" version="+downloadVersion+" type="+type);
    }

    /**
     * Serializes the header, the format byte and the entry count, then per entry its key, version,
     * type byte and detail count, and per detail its name, version, size, four corner doubles and
     * status byte. Returns false only when serialization throws; a null manifest or one with no
     * entries leaves the buffer null, so nothing is written yet true is returned, and store errors
     * are only logged.
     */
    public static boolean saveManifest(ManifestStore mi) {
        byte[] buffer = null;

        // write manifestStore to a byte array before writing back persistently
        Logger.debug("[MM] Saving Manifest information...");
        if (mi != null) {
            ByteArrayOutputStream bos = null;
            DataOutputStream dos = null;
            try {
                if (mi.getEntries().size() > 0) {
                    bos = new ByteArrayOutputStream();
                    dos = new DataOutputStream(bos);
                    dos.writeUTF(storeName);
                    dos.writeByte(formatVersion);
                    Enumeration enum1;
                    enum1 = mi.getEntries().keys();
                    // The loader reads this count to know how many key and entry groups follow.
                    dos.writeInt(mi.getEntries().size()); // number of cities stored
                    while (enum1.hasMoreElements()) {
                        String cityKey = (String) enum1.nextElement();
                        dos.writeUTF(cityKey);
                        // write city information
                        ManifestEntry entry = (ManifestEntry) mi.getEntries().get(cityKey);
                        Vector contentDetails = entry.getContentDetails();
                        // These writes must mirror the reads in loadManifest field by field; a
                        // reordered field would be misread from records written earlier under the
                        // same formatVersion.
                        dos.writeUTF(entry.getVersion());
                        dos.writeByte(entry.getType());
                        dos.writeInt(contentDetails.size()); // number of districts stored
                        for (int i=0; i<contentDetails.size(); i++) {
                            // write city district information
                            ContentDetail cd = (ContentDetail)contentDetails.elementAt(i);
                            dos.writeUTF(cd.getName()); // district name
                            dos.writeUTF(cd.getVersion()); // district version
                            dos.writeInt(cd.getSize()); // district size
                            dos.writeDouble(cd.getCorner1X());//  coordinates of rectangle
                            dos.writeDouble(cd.getCorner1Y());
                            dos.writeDouble(cd.getCorner2X());
                            dos.writeDouble(cd.getCorner2Y());
                            dos.writeByte(cd.getStatus());
                        }
                    }
                    dos.flush();
                    buffer = bos.toByteArray();
                }
            } catch (Exception e) {
                Logger.error(e);
                return false;
            } finally {
                try {
                    if (dos != null)
                        dos.close();
                } catch (IOException e) {}
                try {
                    if (bos != null)
                        bos.close();
                } catch (IOException e) {}
            }
        }
        // replace former byte array with new data or create it
        StoreFacade store = null;
        try {
            store = StoreFacade.open(storeName, true);
            if (store != null && buffer != null) {
                // An empty store is handed the buffer through readWithFlag; otherwise
                // writeWithFlag targets record 1, the record loadManifest reads back.
                if (store.count() < 1)
                    store.readWithFlag(buffer, 0, buffer.length, true);
                else
                    store.writeWithFlag(1, buffer, 0, buffer.length, true);
                store.destroy();
            }
            Logger.debug("[MM] Manifest information saved");
        } catch (Exception e) {
            Logger.error(e);
        } finally {
            if (store != null)
                store.destroy();   
        }
        return true;
    }

    /**
     * Returns null when the store cannot be opened or is empty, record 1 is null, the header or
     * format byte differs, or any read throws, for example on a truncated record. The finally
     * block destroys the store and closes the streams on the early returns as well.
     */
    public static ManifestStore loadManifest() {
        ManifestStore mi = null;
        byte[] buffer;
        StoreFacade store = StoreFacade.open(storeName, true);
        ByteArrayInputStream bis = null;
        DataInputStream dis = null;
        try {
            if (store != null && store.count() > 0) {
                // store is not empty try to load it
                Logger.debug("[MM] Loading persistent copy of Manifest");
                mi = new ManifestStore();
                buffer = store.readRecord(1);
                if (buffer == null)
                    return null;
                bis = new ByteArrayInputStream(buffer);
                dis = new DataInputStream(bis);
                String name = dis.readUTF();
                byte version = dis.readByte();
                // Both the name and the format byte must match before any entry data is parsed.
                if (name.equals(storeName) && version == formatVersion) {
                    int numEntries = dis.readInt();
                    for (int i=0; i<numEntries; i++) {
                        String cityKey = dis.readUTF();
                        String downloadVersion = dis.readUTF();
                        byte type = dis.readByte();
                        int numContent = dis.readInt();
                        ManifestEntry entry = new ManifestEntry();
                        entry.setVersion(downloadVersion);
                        entry.setDatasetId(cityKey);
                        entry.setType(type);
                        for (int j=0; j<numContent; j++) {
                            // read city district information
                            ContentDetail cd = new ContentDetail();
                            cd.setName(dis.readUTF());
                            cd.setVersion(dis.readUTF());
                            cd.setSize(dis.readInt());
                            // Java evaluates arguments left to right, so the first double read
                            // becomes X and the second Y, matching the X-then-Y order saveManifest
                            // writes.
                            cd.setCorner1(dis.readDouble(), dis.readDouble());
                            cd.setCorner2(dis.readDouble(), dis.readDouble());
                            cd.setStatus(dis.readByte());
                            entry.addContentDetail(cd);
                        }
                        // putEntry replaces an earlier entry with the same key, so if a record
                        // repeats a key the last one wins.
                        mi.putEntry(cityKey, entry);
                    }
                } else {
                    Logger.debug("[MM] Persistent Manifest ignored -- name/version mismatch");
                    return null;
                }
                Logger.debug("[MM] Loaded persistent copy of Manifest " + mi);
            }
        } catch (Exception e) {
            Logger.error(e);
            mi = null;
        } finally {
            if (store != null)
                store.destroy();
            if(dis != null) {
                try {
                    dis.close();
                } catch (IOException e) {
                }
            }
            if(bis != null) {
                try {
                    bis.close();
                } catch (IOException e) {
                }
            }
        }
        return mi;
    }

    /**
     * Example: details with sizes 100, 200 and 50 and statuses 0, 1 and 0 give 150; an unknown
     * name yields 0.
     */
    public int getTotalBytes(String cityName) {
        Vector dataItems;
        int totalBytes = 0;
        ManifestEntry entry = (ManifestEntry) entries.get(cityName);
        int count, i;
        if (entry != null) {
            dataItems = entry.contentDetails;
            count = dataItems.size();
            for (i = 0; i < count; i++) {
                ContentDetail di = (ContentDetail) dataItems.elementAt(i);
                // count only installed items
                if (di.getStatus() == 0)
                    totalBytes += di.getSize();
            }
        }
        return totalBytes;
    }

    /**
     * Returns the entry's name field, or null when no entry exists for the key's dataset id.
     */
    public String getDatasetName(RequestKey key) {
        if (entries != null) {
            ManifestEntry dse = (ManifestEntry) entries.get(key.getDatasetId());
            if (dse != null) {
                return dse.name;
            }
        }
        return null;
    }

    /**
     * Returns the live table itself, so changes made through it are what saveManifest later
     * writes.
     */
    public Hashtable getEntries() {
        return entries;
    }

    /**
     * A source entry whose id is absent here is inserted as the same object, shared by both
     * stores. An existing entry of type 0 goes through mergePending and its result replaces
     * pendingDatasets, so after several such merges only the last result remains; other types use
     * merge. The table is then saved and this store returned.
     */
    public ManifestStore mergeFrom(ManifestStore source) {
        Hashtable sourceEntries = source.entries;
        // This local shadows the entries field, which is why the lookups and inserts below go
        // through this.entries.
        Enumeration entries = sourceEntries.elements();

        // traverse the source data set which has added content in it
        while (entries.hasMoreElements()) {
            ManifestEntry src = (ManifestEntry) entries.nextElement();
            ManifestEntry dst = (ManifestEntry) this.entries.get(src.getDatasetId());
            if (dst == null) {
                this.entries.put(src.getDatasetId(), src);
            } else {
                if (dst.getType() == 0) {
                    pendingDatasets = dst.mergePending(src);
                } else {
                    // queried and newly downloaded contents for same dataset id
                    dst.merge(src);
                }
            }
        }
        saveManifest(this);
        return this;
    }

    /**
     * Hashtable.put throws NullPointerException for a null id or entry and replaces any entry
     * already stored under the id.
     */
    public void putEntry(String datasetId, ManifestEntry entry) {
        entries.put(datasetId, entry);
    }

    /**
     * Replaces the table reference outright; the methods that test entries for null return early
     * when it is null.
     */
    public void setEntries(Hashtable hashtable) {
        entries = hashtable;
    }

    /**
     * Only the first detail whose name matches case-insensitively is changed, and nothing is saved
     * here, so the change persists only with a later saveManifest.
     */
    public void updateVersion(RequestKey requestKey, String version) {
        // look for the requested item in the dataset's content details
        // and set its version, or add it if it is not there yet
        if (entries == null) return;

        ManifestEntry dse = (ManifestEntry) entries.get(requestKey.getDatasetId());
        if (dse == null) {
            Logger.debug("[MM] Dataset does not exist in Manifest for " + requestKey);
            return;
        }
        if (dse.contentDetails == null) {
            Logger.debug("[MM] Dataset does not have content details " + requestKey);
            return;
        }

        int size = dse.contentDetails.size();
        boolean found = false;
        String contentName = requestKey.getContentName();
        for (int i = 0; i < size; i++) {
            ContentDetail di = (ContentDetail) dse.contentDetails.elementAt(i);
            if (di.getName().equalsIgnoreCase(contentName)) {
                Logger.debug("[MM] update version to " + version + " : " + requestKey);
                di.setVersion(version);
                found = true;
                break;
            }
        }
        if (!found) {
            // The appended detail is given only a name and a version; its other fields keep
            // whatever ContentDetail's constructor sets.
            ContentDetail di = new ContentDetail();
            di.setName(contentName);
            di.setVersion(version);
            dse.addContentDetail(di);
            Logger.debug("[MM] add content detail " + di);
        }
    }

    /**
     * Overwrites each entry's version with metaStore.getVersion for that entry's type and dataset
     * id; sizes are not touched and nothing is saved.
     */
    public void refreshSizes(MetadataStore metaStore) {
        if (entries == null) return;

        Enumeration e = entries.elements();

        while (e.hasMoreElements()) {
            ManifestEntry manifestEntry = (ManifestEntry) e.nextElement();
            manifestEntry.setVersion(metaStore.getVersion(manifestEntry.getType(), manifestEntry.datasetId));
        }
    }

    /**
     * Each incoming area is looked up in the metadata store, and the id of the stored AreaInfo
     * selects the manifest entry, every detail of which is marked changed. Areas missing from the
     * metadata or the manifest are skipped, and the manifest is saved whenever the array is
     * non-empty, even if nothing matched.
     */
    public void markItemsChanged(AreaInfo[] partialAreas, MetadataStore mds) {
        if (partialAreas == null || partialAreas.length == 0) return;

        for (int i = 0; i < partialAreas.length; i++) {
            AreaInfo ai = mds.getAreaInfo(partialAreas[i].getId());
            if (ai != null) {
                ManifestEntry dse = (ManifestEntry) entries.get(ai.getId());
                if (dse != null) {
                    Vector dataItems = dse.getContentDetails();
                    int count = dataItems.size();
                    for (int j = 0; j < count; j++) {
                        ContentDetail di = (ContentDetail) dataItems.elementAt(j);
                        di.markChanged();
                    } // end for loop going through the data items
                } // end if dse exists in the manifest
            } // end if ai exists in the metadata
        }
        saveManifest(this);
    }

    /**
     * Sets the named detail to status 0 and reports whether the dataset is complete. A dataset
     * missing from the manifest, or one with no details, returns true.
     */
    public boolean finishDownload(MetadataStore mds, RequestKey sameAfterDownload) {
        boolean findDS = false;
        boolean pushed = false;
        boolean datasetDownloadCompleted = true;

        ManifestEntry dse = (ManifestEntry) entries.get(sameAfterDownload.getDatasetId());
        if (dse != null) {
            Vector contendDetails = dse.getContentDetails();
            int count = contendDetails.size();
            for (int i = 0; i < count; i++) {
                ContentDetail cd = (ContentDetail) contendDetails.elementAt(i);

                // going through all items in dataSetEntry for city to find matched item
                if (cd.getName().equalsIgnoreCase(sameAfterDownload.getContentName())) {
                    if (cd.getStatus() != 0) {
                        cd.setStatus((byte) 0);
                        pushed = true;
                    }
                    findDS = true;
                }
                // The first detail with nonzero state marks the dataset incomplete; later details
                // are not checked for this.
                if (datasetDownloadCompleted && cd.state != 0) {
                    Logger.debug("[MM] Dataset download for " + sameAfterDownload.getDatasetId() + " not complete yet. Pending " + cd.getName());
                    datasetDownloadCompleted = false;
                }
                // stop once the item is found and the dataset is known to be incomplete
                if (findDS && !datasetDownloadCompleted) {
                    break;
                }
            }
        }
        // A save needs a status change plus a forced save, a completed dataset or the counter
        // reaching a multiple of 20. Because || short-circuits, saveCount only advances when the
        // first two fail; for example, from 19 the next such call makes it 20 and saves.
        if (pushed && (sameAfterDownload.isSaveForced() || datasetDownloadCompleted || ++saveCount % 20 == 0)) {
            Logger.debug("[MM] save manifest: " + sameAfterDownload);
            ManifestStore.saveManifest(this);
        }
        return datasetDownloadCompleted;
    }

    /**
     * Creates an entry for each id the metadata store reports, with global as type 1, language as
     * 4, speech as 5 and recognition as 6, each versioned by mds.getVersion for that type. Null
     * ids are skipped, existing entries under an id are replaced, and nothing is saved.
     */
    public void addMetadataEntries(MetadataStore mds) {
        if (entries == null) return;

        String key = mds.getGlobalDatasetId();
        if (key != null) {
            createEmptyEntry(key, mds.getVersion((byte) 1, key), (byte) 1);
        }

        key = mds.getLanguageDatasetId();
        if (key != null) {
            createEmptyEntry(key, mds.getVersion((byte) 4, key), (byte) 4);
        }

        key = mds.getSpeechDatasetId();
        if (key != null) {
            createEmptyEntry(key, mds.getVersion((byte) 5, key), (byte) 5);
        }

        key = mds.getRecognitionDatasetId();
        if (key != null) {
            createEmptyEntry(key, mds.getVersion((byte) 6, key), (byte) 6);
        }
    }

    /**
     * Saves only when an area is deleted in the metadata store's record but not in the incoming
     * array; areas unknown to the metadata store are skipped, and the scan stops at the first
     * match.
     */
    public void saveIfAreasChanged(AreaInfo[] areaInfo, MetadataStore metadataStore) {
        boolean somethingDeleted = false;
        for (int i = 0; i < areaInfo.length; i++) {
            AreaInfo ai = metadataStore.getAreaInfo(areaInfo[i].getId());
            if (ai == null) continue;
            boolean beforeDelete = ai.isDeleted();
            boolean afterDelete = areaInfo[i].isDeleted();
            if (beforeDelete && !afterDelete) {
                somethingDeleted = true;
                break;
            }
        }
        if (somethingDeleted) {
            ManifestStore.saveManifest(this);
        }
    }

    /**
     * Deletes only the persisted store; the in-memory entries stay as they are. Returns false when
     * deleteStore throws.
     */
    public boolean clearStore() {
        Logger.debug("[MM] ManifestInformation.masterClear");
        try {
            StoreFacade.deleteStore(storeName);
            return true;
        } catch (Exception e) {
            Logger.debugError(e);
        }
        return false;
    }

    /**
     * True only when the entry exists and its first detail with a matching name has nonzero state;
     * a missing entry, null details or no matching name all give false.
     */
    public boolean isDownloadPending(RequestKey requestKey) {
        if (entries == null) return false;

        ManifestEntry dse = (ManifestEntry) entries.get(requestKey.getDatasetId());
        if (dse != null) {
            if (dse.contentDetails == null) return false;
            int size = dse.contentDetails.size();
            for (int i = 0; i < size; i++) {
                ContentDetail di = (ContentDetail) dse.contentDetails.elementAt(i);
                if (di.getName().equalsIgnoreCase(requestKey.getContentName())) {
                    return di.state != 0;
                }
            }
        } else {
            Logger.debug("[MM] Dataset does not exist in Manifest for " + requestKey);
        }
        return false;
    }

    /**
     * Returns one box per content detail, in detail order, each named after its detail and
     * carrying its two corners; null when the table is null or the id is unknown.
     */
    public BoundingBox2[] getCities(String name) {
        if (entries == null) return null;

        ManifestEntry dse = (ManifestEntry) entries.get(name);
        if (dse != null) {
            int size = dse.contentDetails.size();
            BoundingBox2[] bb = new BoundingBox2[size];
            for (int i = 0; i < size; i++) {
                ContentDetail di = (ContentDetail) dse.contentDetails.elementAt(i);
                bb[i] = new BoundingBox2();
                bb[i].setCorner1Coordinates(di.getCorner1X(), di.getCorner1Y());
                bb[i].setCorner2Coordinates(di.getCorner2X(), di.getCorner2Y());
                bb[i].setName(di.getName());
            }
            return bb;
        }
        Logger.errorMessage("[MM] city doesn't exist in Manifest " + name);
        return null;
    }

    /**
     * Returns the size of the first case-insensitive name match, or 0 when the entry or name is
     * absent, so 0 does not tell a missing item from one of size 0.
     */
    public int getContentSize(RequestKey requestKey) {
        ManifestEntry dse = (ManifestEntry) entries.get(requestKey.getDatasetId());
        if (dse != null) {
            Vector contentDetails = dse.getContentDetails();
            int size = contentDetails.size();
            for (int i = 0; i < size; i++) {
                ContentDetail di = (ContentDetail) contentDetails.elementAt(i);
                if (di.getName().equalsIgnoreCase(requestKey.getContentName())) {
                    return di.getSize();
                }
            }
        }
        return 0;
    }

    /**
     * Removes the type 0 entries whose keys the metadata store reports as installed.
     */
    public void pruneEntries(MetadataStore metadataStore) {
        Enumeration e = entries.elements();
        while (e.hasMoreElements()) {
            ManifestEntry manifestEntry = (ManifestEntry) e.nextElement();
            byte type = manifestEntry.getType();
            String id = manifestEntry.getDatasetId();
            RequestKey requestKey = RequestKey.create(type, id);
            // check if installed already
            boolean found = metadataStore.isInstalled(requestKey);
            // The installed check runs for every entry, but only entries of type 0 are removed.
            if (found) {
                if (manifestEntry.getType() == 0) {
                    entries.remove(manifestEntry.getDatasetId());
                }
            }
        }
    }

    /**
     * Returns the array from the most recent type-0 merge, or null if none has happened; reading
     * it does not clear it.
     */
    public RequestKey[] getPendingDatasets() {
        return pendingDatasets;
    }

    /**
     * Builds one type-0 content key per detail, pairing the given name with each detail's name; an
     * unknown name yields an empty array, not null.
     */
    public RequestKey[] getDatasetsFor(String cityName) {
        RequestKey[] keys;
        ManifestEntry dse = (ManifestEntry) entries.get(cityName);
        if (dse != null) {
            int size = dse.contentDetails.size();
            keys = new RequestKey[size];
            for (int i = 0; i < size; i++) {
                keys[i] = RequestKey.createForContent((byte) 0, cityName, ((ContentDetail) dse.contentDetails.elementAt(i)).name);
            }
        } else {
            keys = new RequestKey[0];
        }
        return keys;
    }

    /**
     * Drops each entry whose type and id have no metadata, also removing from mds the dataset key
     * and the type 3 key for the same id. Ids are collected first and removed after the
     * enumeration ends, so the table is not changed while its keys are being walked. Saves only
     * when at least one entry was removed.
     */
    public void removeStaleEntries(MetadataStore mds) {
        if (entries == null) return;
        Vector toBeRemoved = new Vector();
        Enumeration enum1 = entries.keys();
        while (enum1.hasMoreElements()) {
            String datasetId = (String) enum1.nextElement();
            ManifestEntry manifestEntry = (ManifestEntry) entries.get(datasetId);
            RequestKey rk = RequestKey.create(manifestEntry.getType(), datasetId);
            if (!mds.hasMetadata(rk)) {
                toBeRemoved.addElement(datasetId);
                mds.removeKey(rk); // dataset Id
                mds.removeKey(RequestKey.create((byte) 3, datasetId)); // component Id
            } else {
                Logger.debug("[MM] found in metadata, datasetId="+datasetId+" type="+manifestEntry.getType());
            }
        }
        int countToRemove = toBeRemoved.size();
        for (int i = 0; i < countToRemove; i++) {
            String datasetId = (String) toBeRemoved.elementAt(i);
            Logger.debug("[MM]  Remove deleted manifest: datasetId="+datasetId);
            entries.remove(datasetId);
        }
        if (countToRemove > 0) {
            saveManifest(this);
        }
    }

    /**
     * Joins each entry's own text with no separator, in the table's enumeration order.
     */
    public String toString() {
        StringBuffer sb = new StringBuffer(); /*combine individual city manifest */
        Enumeration enm = entries.elements();
        while (enm.hasMoreElements()) {
            sb.append(((ManifestEntry) enm.nextElement()).toString());
        }
        return sb.toString();
    }

}
