/*
 * Keeps a bounded, least-recently-used cache of TimedEntry items. Their encoded bytes live as
 * StoreFacade records, and only a name-to-record-id map stays in memory. The constructor rebuilds
 * that map by decoding every stored record, so entries persist across instances. get reads and
 * decodes a record on each call. put either rewrites an existing record or adds a new one,
 * evicting the oldest name first when the map is full. flush commits the store.
 */
package ltk.sdk;

import java.util.Iterator;
import java.util.LinkedHashMap;

/**
 * A cache of up to capacity entries with byte[] values, kept as records of a store (TimedEntryCodec).
 * When it is full, a put evicts the entry used longest ago; the listener is told before it goes.
 */
public class PersistentMemoryCache implements MemoryCacheInterface {
    private final int capacity;
    private final StoreFacade store;
    private final CacheEntryListener listener;
    /** Name to record id, least recently used first. */
    private final LinkedHashMap<String, Integer> index = new LinkedHashMap<String, Integer>(16, 0.75f, true);

    public PersistentMemoryCache(int capacity, StoreFacade store, CacheEntryListener listener) {
        this.capacity = capacity;
        this.store = store;
        this.listener = listener;
        com.jalnetec.pal.storage.RecordIterator records = store.enumerate(null);
        while (records.hasNextElement()) {
            int id = records.nextRecordId();
            byte[] data = store.readRecord(id);
            // A record that reads as null or fails to decode is left in the store but not indexed,
            // so it does not count toward capacity.
            TimedEntry entry = data == null ? null : TimedEntryCodec.decode(data);
            if (entry != null) {
                index.put(entry.name, id);
            }
        }
    }

    @Override
    public synchronized TimedEntry get(String name) {
        Integer id = index.get(name);
        if (id == null) {
            return null;
        }
        byte[] data = store.readRecord(id);
        return data == null ? null : TimedEntryCodec.decode(data);
    }

    @Override
    public synchronized void put(TimedEntry entry) {
        byte[] data = TimedEntryCodec.encode(entry);
        // This lookup also counts as a use and moves an existing name to the most recent position.
        Integer id = index.get(entry.name);
        if (id != null) {
            store.write(id, data, 0, data.length);
            return;
        }
        // Example: with capacity 2, put a, put b, then get a; the order is now b, a, so putting c
        // evicts b. The isEmpty check stops an eviction attempt on an empty map when capacity is
        // 0.
        if (index.size() >= capacity && !index.isEmpty()) {
            String eldest = index.keySet().iterator().next();
            if (listener != null) {
                // The listener is called with code 0 while the eldest record still exists.
                listener.onEntryEvent(this, 0, eldest);
            }
            store.deleteRecord(index.remove(eldest));
        }
        // The id that store.read returns for the new bytes becomes the index value for this name.
        index.put(entry.name, store.read(data, 0, data.length));
    }

    @Override
    public synchronized void flush() {
        store.commit();
    }

    @Override
    public synchronized void clear() {
        // Removing through the iterator keeps the map and the store in step without a concurrent
        // modification error.
        for (Iterator<Integer> ids = index.values().iterator(); ids.hasNext();) {
            store.deleteRecord(ids.next());
            ids.remove();
        }
    }

    @Override
    public synchronized void close() {
        store.close();
    }
}
