/*
 * Wraps one named image cache in a small state machine: initialize moves it from none to ready,
 * invalidate from ready to released, clear rebuilds it from released or ready, and release returns
 * it to none. Reads and writes work only while it is ready. Each creation first deletes the old
 * store, so a cache is always empty after initialize or clear. A positive size gives a persistent
 * memory cache over that store; zero or less gives a NullTileCache.
 */
package com.jalnetec.nb.search.poi.internal;

import com.jalnetec.pal.store.StoreException;

import ltk.sdk.Logger;
import ltk.sdk.PersistentMemoryCache;
import ltk.sdk.MemoryCacheInterface;
import ltk.sdk.NullTileCache;
import ltk.sdk.TimedEntry;
import ltk.sdk.CacheEntryListener;
import ltk.sdk.StoreFacade;

class  PoiImageCache implements CacheEntryListener {
    
    // logging
    private static final String   LOG_PREFIX = "[CACHE] ";
    
    // states
    private static final byte STATE_NONE = 0;
    // invalidated state, clear() recreates the cache only from this state or later
    private static final byte STATE_RELEASED = 1;
    private static final byte STATE_READY = 2;
    
    // cache data
     private String          mName;
     /**
      * Kept from initialize so that clear can recreate the cache with the same directory and size.
      */
     private String          cacheDir;
     private int             cacheSize;
     private StoreFacade rawCache = null;
     private MemoryCacheInterface  cacheImpl = null;
     private byte            state = STATE_NONE;

    public PoiImageCache(String name) {
        mName = name;
    }

    // helpers
    private boolean createCache(String dir, int size) {
        boolean result = true;

        // prepare cache
        Logger.log("[PIM] " + LOG_PREFIX +
                               "Creating empty cache for (" + mName + ")...", 
                               2L, 
                               Logger.LEVEL_DEBUG);
        try {
            // Deleting first drops any data left from an earlier run; a StoreException from a
            // missing store is ignored.
            StoreFacade.deleteStore(dir);
        } catch(StoreException e) {
            // ok, no cache should be
        }          
        
        try {
            // A size of zero or less, for example a large cache whose configured maximum is under
            // 40, opens no store and uses NullTileCache instead.
            if (size > 0) {
                rawCache = StoreFacade.open(dir, true);
                cacheImpl = new PersistentMemoryCache(size, rawCache, this);
            } else {
                cacheImpl = new NullTileCache();
            }
        } catch(StoreException e) {
            Logger.log("[PIM] " + LOG_PREFIX +
                                    "cache (" + mName + ") creating failed", 
                                    2L, 
                                    Logger.LEVEL_ERROR);
            Logger.logException( e, 
                    2L, 
                    Logger.LEVEL_ERROR);
            // Both are reset so no half-built cache stays behind, and returning false keeps the
            // caller from marking the state ready.
            rawCache = null;
            cacheImpl = null;
            return false;
        }

        Logger.log("[PIM] " + LOG_PREFIX +
                               "... cache (" + mName + ") created", 
                               2L, 
                               Logger.LEVEL_DEBUG);
 
        return result;
    }
    
    public synchronized TimedEntry getImage(String imageId) {
        return  (state == STATE_READY) ? cacheImpl.get(imageId) : null;
    }
    
    @Override
    public void onEntryEvent( MemoryCacheInterface src, int event, String key ) {
        // The manager names its caches "thumbnail" and "large", so the logged image type is 1 for
        // the large cache and 0 otherwise.
        boolean isLarge = mName.equals("large");
        TimedEntry te;
        
        // Only event 0 is logged, and only while the entry can still be read in the ready state;
        // the logged size is the stored byte array length.
        if ( null != (te = getImage(key)) && event == 0 ) {
            PoiImageManager.logDownloadEvent((byte) 4,
                                             te.getName(), "", (byte)((isLarge)?1:0),
                                             ((byte[])te.getValue()).length, "");
        }
    }
    
    // cache data 
    
    public synchronized boolean putImage(TimedEntry te) {
        boolean result = false;
        
        // A size of zero also refuses the put, so the result is false and the manager logs a store
        // failure.
        if ( state == STATE_READY && cacheSize > 0) {
            cacheImpl.put(te);
            cacheImpl.flush();
            result = true;
        }
        return result;
     }
    
     public synchronized void clear() {
        // Works from released or ready; release drops the state to none, and only a successful
        // recreation sets it back to ready.
        if ( state >= STATE_RELEASED ) {
            release();
            if (createCache(cacheDir, cacheSize)) {
                state = STATE_READY;
            } else {
                Logger.log("[PIM] " + LOG_PREFIX+ "cache (" + mName + ") clear failed", 
                                       2L, 
                                       Logger.LEVEL_ERROR);
            }
       }
    }

     public synchronized void initialize(String dir, int size) {
        Logger.log("[PIM] " + LOG_PREFIX +
            "initializing (" + mName + ")...", 
                               2L, 
                               Logger.LEVEL_DEBUG);
        // A second call while ready is ignored with a warning, so a new directory or size takes
        // effect only after release.
        if (state != STATE_READY) {
            cacheDir = dir;
            cacheSize = size;
            // prepare cache
            if (createCache(cacheDir, cacheSize)) {
                state = STATE_READY;
            }

            Logger.log("[PIM] " + LOG_PREFIX + "... (" + mName + ") initialize finished: " + (state == STATE_READY), 
                                   2L, 
                                   Logger.LEVEL_DEBUG);
        } else {
            Logger.log("[PIM] " + LOG_PREFIX +
                "cache (" + mName + ") already initialized", 
                                   2L, 
                                   Logger.LEVEL_WARNING);
        }
    }

    public synchronized void release() {
        Logger.log("[PIM] " + LOG_PREFIX +
                "releasing (" + mName + ")...", 
                              2L, 
                              Logger.LEVEL_DEBUG);
        // The state becomes none even if closing throws, so a later initialize always attempts a
        // fresh creation.
        if (state != STATE_NONE) {
            try {
                cacheImpl.close();
                cacheImpl = null;
                rawCache = null;
            } catch ( StoreException e ) {
                Logger.log("[PIM] " + LOG_PREFIX +
                                            "cache (" + mName + ") release failed", 
                                            2L, 
                                            Logger.LEVEL_ERROR);
                Logger.logException( e, 
                                    2L, 
                                    Logger.LEVEL_ERROR);
            }
            state = STATE_NONE;
            Logger.log("[PIM] " + LOG_PREFIX +
                "... (" + mName + ") released", 
                                   2L, 
                                   Logger.LEVEL_DEBUG);
        } else {
            Logger.log("[PIM] " + LOG_PREFIX +
                "cache (" + mName + ") was not initialized", 
                                   2L, 
                                   Logger.LEVEL_WARNING);
        }
    }

    /**
     * Lets the manager enumerate the stored records for logging; callers synchronize on this cache
     * object so it cannot be cleared or released meanwhile.
     */
    public synchronized StoreFacade getRawCache() {
        return rawCache;
    }

    public synchronized void invalidate() {
        if (state == STATE_READY) {
            state = STATE_RELEASED;
        }
    }

};
