package com.jalnetec.app.atlasbook.core;

import java.util.Enumeration;
import java.util.Hashtable;

/**
 * The older core's result cache: each stored result set gets a key and becomes a
 * {@link CacheEntry}. The data, result, request, search and city caches of {@link AppContext} are
 * this one cache.
 */
public class CityInfoCache {

    private final Hashtable entries = new Hashtable();
    private int nextKey = 1;

    CityInfoCache(AppContext app) {
    }

    /** Stores a result set of the given type and returns its key. */
    public synchronized int store(byte type, Hashtable results, short state) {
        int key = nextKey++;
        entries.put(Integer.valueOf(key), new CacheEntry(key, type, results, state));
        return key;
    }

    public int addEntry(byte type, Hashtable results, short state) {
        return store(type, results, state);
    }

    public int putEntry(byte type, Hashtable results, short state) {
        return store(type, results, state);
    }

    public int cacheData(byte type, Hashtable results, short state) {
        return store(type, results, state);
    }

    public int addResults(byte type, Hashtable results, short state) {
        return store(type, results, state);
    }

    public int register(byte type, Hashtable results, short state) {
        return store(type, results, state);
    }

    public CacheEntry getPlaceList(int key) {
        return getEntry(key);
    }

    public CacheEntry getCall(int key) {
        return getEntry(key);
    }

    public synchronized CacheEntry getEntry(int key) {
        return (CacheEntry) entries.get(Integer.valueOf(key));
    }

    public CacheEntry getCache(int key) {
        return getEntry(key);
    }

    public CacheEntry getCacheEntry(int key) {
        return getEntry(key);
    }

    public CacheEntry getResult(int key) {
        return getEntry(key);
    }

    /** The key of the newest entry of the given type, or -1. */
    public synchronized int findIndex(byte type) {
        int found = -1;
        for (Enumeration e = entries.elements(); e.hasMoreElements();) {
            CacheEntry entry = (CacheEntry) e.nextElement();
            if (entry.getType() == type && entry.getKey() > found) {
                found = entry.getKey();
            }
        }
        return found;
    }

    public void setSelectedIndex(int key, int index) {
        CacheEntry entry = getEntry(key);
        if (entry != null) {
            entry.setSelectedIndex(index);
        }
    }

    public void setHighlight(int key, int index) {
        CacheEntry entry = getEntry(key);
        if (entry != null) {
            entry.setHighlight(index);
        }
    }

    public synchronized void clear() {
        entries.clear();
    }

    /** Drops every entry of the given type. */
    public synchronized void clear(byte type) {
        for (Enumeration e = entries.elements(); e.hasMoreElements();) {
            CacheEntry entry = (CacheEntry) e.nextElement();
            if (entry.getType() == type) {
                entries.remove(Integer.valueOf(entry.getKey()));
            }
        }
    }

    public void clearEntries(byte type) {
        clear(type);
    }

    /** Selects the item at the index in the entry of the key. */
    public void updateEntry(int key, int index) {
        setSelectedIndex(key, index);
    }
}
