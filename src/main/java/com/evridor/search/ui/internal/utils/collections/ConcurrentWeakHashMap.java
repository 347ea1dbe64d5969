/*
 * Keeps values under weakly held keys: each key is wrapped in a WeakReference and stored in a
 * ConcurrentHashMap, so a key can be garbage collected while still in the map. Every method except
 * clear first purges entries whose referent has been cleared, so size, keySet and values count
 * only keys live at that moment. Because WeakReference compares by identity, get, put and remove
 * scan all entries and compare referents with equals, which makes each call linear in the map
 * size.
 */
package com.evridor.search.ui.internal.utils.collections;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public class ConcurrentWeakHashMap {

    private ConcurrentHashMap entries = new ConcurrentHashMap();

    /**
     * Collects cleared references in a first pass and removes them in a second, keeping removals
     * out of the scan.
     */
    private void purgeClearedKeys() {
        List oldEntries = new ArrayList();
        for (Iterator iter = entries.keySet().iterator(); iter.hasNext();) {
            WeakReference weakRef = (WeakReference) iter.next();
            Object key = weakRef.get();

            if (key == null) {
                oldEntries.add(weakRef);
            }
        }

        for (Iterator iter = oldEntries.iterator(); iter.hasNext();) {
            entries.remove(iter.next());
        }
    }

    public void clear() {
        entries.clear();
    }

    public Object get(Object key) {
        purgeClearedKeys();

        if (key != null) {
            for (Iterator iter = entries.keySet().iterator(); iter.hasNext();) {
                WeakReference weakRef = (WeakReference) iter.next();
                Object stored = weakRef.get();

                // Returns the value of the first entry whose live referent equals key; a null key
                // yields null.
                if (key.equals(stored)) { return entries.get(weakRef); }
            }
        }

        return null;
    }

    public Set keySet() {
        purgeClearedKeys();

        // A new set of strong references to the live keys; while a caller holds it, those keys
        // cannot be collected.
        Set set = new HashSet();
        for (Iterator iter = entries.keySet().iterator(); iter.hasNext();) {
            WeakReference weakKey = (WeakReference) iter.next();

            Object key = weakKey.get();
            if (key != null) {
                set.add(key);
            }
        }
        return set;
    }

    public void put(Object key, Object value) {
        purgeClearedKeys();

        // WeakReference keeps identity equality, so an existing entry whose key is equal is
        // reused instead of adding a separate one.
        for (Iterator iter = entries.keySet().iterator(); iter.hasNext();) {
            WeakReference weakRef = (WeakReference) iter.next();
            if (key != null && key.equals(weakRef.get())) {
                entries.put(weakRef, value);
                return;
            }
        }
        entries.put(new WeakReference(key), value);
    }

    public void remove(Object key) {
        purgeClearedKeys();

        WeakReference keyToRemove = null;
        Iterator it = entries.keySet().iterator();
        while (it.hasNext()) {
            WeakReference addedKey = (WeakReference) it.next();
            // Matches by identity or equals on the referent and removes every matching entry.
            if (addedKey.get() == key || (key != null && key.equals(addedKey.get()))) {
                keyToRemove = addedKey;
                it.remove();
            }
        }

        if (keyToRemove != null) {
            entries.remove(keyToRemove);
        }
    }

    public int size() {
        purgeClearedKeys();
        return entries.size();
    }

    public Collection values() {
        purgeClearedKeys();
        // Returns the backing map's values view rather than a copy, so it can still hold values
        // whose keys are collected after this purge.
        return entries.values();
    }
}
