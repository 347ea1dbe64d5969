/*
 * Serves map tile requests. findAll takes the tiles already held in the memory cache or the global
 * cache out of the request and returns them, then queues the rest on one of two task queues,
 * counting them in pendingCount and queuedCount. As each queued tile finishes, onResult stores its
 * bytes in a cache chosen by tile type, or onError reports the failure, and each one decrements
 * pendingCount. When a result arrives with the count at zero while inProgress is set, the listener
 * is told the request is complete. The source-set callbacks compare a new source with the layer
 * registry and clear both caches when a registered source changes. The static memory cache is
 * shared by every instance and is created by the first constructor that finds it unset.
 */
package ltk.sdk;

import com.jalnetec.xml.XmlNode;

import com.jalnetec.nb.NBException;
import com.jalnetec.nb.ConnectionOptions;
import com.jalnetec.pal.platform.Platform;

import java.util.Vector;

public class MapTileHandler extends DataSession
        implements RouteCallback, RequestListener, TileSourceListener {

    /**
     * Expiry given to traffic tiles, both in the memory cache (setValue) and in the global cache
     * (onResult).
     */
    private static final long TRAFFIC_EXPIRY = 290000L;

    /**
     * Used by the constructor as the memory cache size when configuration entry 27 is -1.
     */
    private static final int defaultTileLayer = 121;

    /**
     * Static, so every handler shares one memory cache; finish or setActive on any handler clears
     * it for all of them.
     */
    private static MemoryCacheInterface cache;

    private RequestObserver listener;
    private LayerManager requestManager;
    /**
     * Tiles queued but not yet finished through onResult or onError; every change happens while
     * holding this object's lock.
     */
    private int pendingCount;
    /**
     * Tiles queued since the counters were last reset; it is the denominator in onProgress.
     */
    private int queuedCount;
    private TaskQueue networkQueue;
    private TaskQueue cacheQueue;
    private ItemList currentRequest;
    /**
     * Set when findAll queues at least one tile, and cleared on completion, cancellation, timeout
     * or onSent; while it is false, onProgress, onFailed and the listener calls in onResult are
     * skipped.
     */
    private boolean inProgress;
    private Platform platform;
    private ConnectionOptions options;

    /**
     * Walks the tiles from last to first, so removeElementAt does not shift indexes still to be
     * visited, and marks each tile with this handler as owner. Unless the request flag skips the
     * lookup, read-only requests try the memory cache and then GlobalCache.getValueOrNull, and
     * other requests use GlobalCache.getEntry. A usable hit is moved out of tiles into the
     * returned Payload list with its owner cleared, and a miss whose shouldDiscard is true is
     * dropped. Whatever stays in tiles must still be fetched.
     */
    private Vector extractCachedTiles(Vector tiles, ItemList request) {
        Vector cached = new Vector();

        for (int i = tiles.size() - 1; i >= 0; i--) {
            MapTileInfo mti = (MapTileInfo) tiles.elementAt(i);
            mti.setOwner(this);

            if (request.isFlag()) {
                continue; // no cache check requested
            }

            String key = mti.getKey();
            byte[] data = null;

            if (request.isReadOnly()) {
                TimedEntry te = cache.get(key);
                if (te != null) {
                    data = (byte[]) te.getValue();
                } else {
                    data = (byte[]) GlobalCache.getValueOrNull(key);
                }
            } else {
                data = (byte[]) GlobalCache.getEntry(key);
            }

            // Empty data counts as a hit only for types that are not map styles, so an empty
            // base_map, satellite, hybrid or custom_base_map tile stays in tiles for fetching
            // unless shouldDiscard drops it.
            if (data != null && isUsableTile(mti, data)) {
                mti.setOwner((DataSession) null);
                cached.addElement(new Payload(mti, data));
                tiles.removeElementAt(i);
            } else if (mti.shouldDiscard()) {
                tiles.removeElementAt(i);
            }
        }

        return cached;
    }

    private void checkRequest(ItemList request) {
        if (request == null) {
            throw new IllegalArgumentException("Invalid input parameter");
        }
    }

    private static void setTileCache(MemoryCacheInterface tileCache) {
        MapTileHandler.cache = tileCache;
    }

    /**
     * The four types whose empty tile data isUsableTile rejects; onResult handles custom_base_map
     * on a separate path.
     */
    private boolean isMapStyle(String style) {
        return style.equals("base_map")
                || style.equals("satellite")
                || style.equals("hybrid")
                || style.equals("custom_base_map");
    }

    /**
     * Null equals only null, so two unset values match.
     */
    private boolean equalsNullable(String a, String b) {
        return (a == null) ? (b == null) : a.equals(b);
    }

    private boolean isUsableTile(MapTileInfo mti, byte[] data) {
        return data.length != 0 || !isMapStyle(mti.getType());
    }

    /**
     * Two descriptions match when they are the same object, or when source, scheme and variant all
     * match with null matching null. A null on just one side never matches, and a differing source
     * is also logged.
     */
    private boolean sameSourceInfo(AutoPinParams a1, AutoPinParams a2) {
        if (a1 == a2) {
            return true;
        }

        if (a1 == null || a2 == null) {
            return false;
        }

        if (!equalsNullable(a1.getSource(), a2.getSource())) {
            Logger.log("Comparing map source info with different types",
                    256L, Logger.LEVEL_INFO);
            return false;
        }

        if (!equalsNullable(a1.getScheme(),a2.getScheme())) {
            return false;
        }

        if (!equalsNullable(a1.getVariant(),a2.getVariant())) {
            return false;
        }

        return true;
    }
    
    public static void noOp() {}

    /**
     * Rejects missing or invalid options before any state is set. Configuration entry 27 gives the
     * cache size: -1 means the default of 121, 0 selects a NullTileCache, and any other value
     * wraps a MemoryCache of that size in a SynchronizedDelegate. This happens only while no
     * handler has created the shared cache, so a size configured for a later handler has no
     * effect.
     */
    public MapTileHandler(RequestObserver listener,
                          Platform platform,
                          ConnectionOptions options) {
        if (options == null || !options.isValid()) {
            throw new IllegalArgumentException("Input parameters are invalid");
        }

        this.listener = listener;
        this.platform = platform;
        this.options = options;

        initRequestManager();

        cacheQueue = TaskQueue.getInstance();
        networkQueue = TaskQueue.getSecondaryInstance();

        int cacheSize = CompressionFactory.getInstance().getInt(27);
        if (cacheSize == -1) {
            cacheSize = defaultTileLayer;
        }

        if (cache == null) {
            if (cacheSize == 0) {
                setTileCache(new NullTileCache());
            } else {
                setTileCache(new SynchronizedDelegate(
                              new MemoryCache(new ResultSorter(), cacheSize)));
            }
        }
    }

    /**
     * Clears queued work and counters, then builds a new LayerManager unless the existing one
     * still has its request queue, response handler and fallback handler.
     */
    private void initRequestManager() {
        cancelRequest();
        if (requestManager == null
                || requestManager.getRequestQueue() == null
                || requestManager.getResponseHandler() == null
                || requestManager.getFallbackHandler() == null) {

            requestManager = new LayerManager(this, options);
        }
    }

    Platform getPlatform() {
        return platform;
    }

    /**
     * Reads only the shared memory cache and returns null when the key has no entry.
     */
    @Override
    public Object getValue(MapTileInfo mti) {
        TimedEntry entry = cache.get(mti.getKey());
        return entry != null? entry.getValue() : null;
    }

    /**
     * Clearing inProgress before notifying stops later onFailed and onProgress calls from reaching
     * the listener.
     */
    @Override
    public void onSent(NetworkRequest request) {
        inProgress = false;
        listener.onRequestCancelled(this);
    }

    /**
     * Percentage of the tiles queued since the handler was last idle already finished; e.g. 8
     * queued with 2 pending gives (6 * 100) / 8 = 75.
     */
    @Override
    public void onProgress(NetworkRequest request, int progress) {
        // The queuedCount check avoids dividing by zero after cancelRequest has reset both
        // counters.
        if (inProgress && queuedCount > 0) {
            int totalProgress = ((queuedCount - pendingCount) * 100) / queuedCount;
            listener.onRequestProgress(totalProgress, this);
        }
    }

    /**
     * onResult calls this with null arguments when the last pending tile arrives. An exception
     * from the listener's completion handler is logged and reported to the same listener as
     * INTERNAL_ERROR.
     */
    @Override
    public void onResponse(NetworkRequest request, XmlNode response) {
        try {
            inProgress = false;
            listener.onRequestComplete(this);
        } catch (Exception e) {
            Logger.log("Internal Exception on Map Tile Handling", 256L, Logger.LEVEL_WARNING);
            Logger.log(e, 256L, Logger.LEVEL_WARNING);
            listener.onRequestError(new NBException(NBException.INTERNAL_ERROR, e), this);
        }
    }

    /**
     * The request argument is not read, which is why onError can pass null.
     */
    @Override
    public void onFailed(NetworkRequest request, NBException error) {
        if (inProgress) {
            listener.onRequestError(error, this);
        }
    }

    /**
     * Clears the tile's owner and counts the tile as finished. A non-NBException is wrapped in an
     * NBException whose code is the request manager's last error code, or 2001 when there is none,
     * and passed to onFailed. Unlike onResult, this path never triggers completion when
     * pendingCount reaches zero.
     */
    @Override
    public synchronized void onError(MapTileInfo resource, Exception e) {
        resource.setOwner((DataSession) null);
        pendingCount--;

        NBException nbe;
        if (e instanceof NBException) {
            nbe = (NBException) e;
        } else {
            int errorCode = requestManager.getLastError() == null ?
                    2001 : requestManager.getLastError().getErrorCode();

            nbe = new NBException(errorCode,
                    "Failed to retrieve tile, key=" + resource.getKey()
                            + ", exception=" + e.getMessage(), resource);
        }

        onFailed(null, nbe);

        if (Config3.debug || Config3.stats) {
            CacheStats.getInstance().failures++;

            if (Config3.debug) {
                Logger.flush();
            }
        }
    }

    /**
     * Writes to the shared memory cache only; traffic tiles get TRAFFIC_EXPIRY and no expiry is
     * set here for other types.
     */
    @Override
    public void setValue(MapTileInfo mti, Object val) {
        TimedEntry entry = new TimedEntry(mti.getKey(), val);
        if (mti.getType().equals("traffic")) {
            entry.setExpiry(TRAFFIC_EXPIRY);
        }
        cache.put(entry);
    }

    /**
     * source must not be null, since getSource is called on it before any check. When the new
     * source differs from the entry registered under its own name, both caches are cleared,
     * including storage, if such an entry existed, and the new source is then registered. The
     * listener's onResponse runs either way.
     */
    @Override
    public void onMapSourceSet(AutoPinParams source) {
        MapLayerRegistry registry = MapLayerRegistry.getInstance();

        if (!sameSourceInfo(source, registry.getSourceInfo(source.getSource()))) {
            if (registry.getSourceInfo(source.getSource()) != null) {
                setActive(true);
            }

            if (source != null) {
                registry.registerSource(source);
            }
        }

        if (listener != null) {
            listener.onResponse(source, this);
        }
    }

    /**
     * Stores the downloaded bytes according to tile type and counts the tile as finished. While a
     * request is in progress, it passes the payload to the listener's onError and completes the
     * request once pendingCount reaches zero.
     */
    @Override
    public synchronized void onResult(Payload payload) {
        MapTileInfo resource = payload.getDescriptor();
        resource.setOwner((DataSession) null);

        String type = resource.getType();

        // base_map, satellite and hybrid tiles go to GlobalCache pinned; empty data is not stored,
        // so extractCachedTiles misses and the tile is fetched again.
        if (isMapStyle(type) && !type.equals("custom_base_map")) {
            // base map, satellite or hybrid tile
            if (payload.getData() != null && payload.getData().length > 0) {
                GlobalCache.putPinned(resource.getKey(), payload.getData(), false);
            } else if (Config3.debug) {
                Logger.log("MapTileHandleImpl: Bad map tile downloaded.");
            }
        } else if (type.equals("traffic")) {
            // traffic tile
            if (payload.getData() != null && payload.getData().length > 0) {
                GlobalCache.putWithTimeout(resource.getKey(), payload.getData(), TRAFFIC_EXPIRY);
            } else if (Config3.debug) {
                Logger.log("MapTileHandleImpl: Bad traffic tile downloaded.");
            }
        } else if (type.equals("routeselector1") ||
                type.equals("routeselector2") ||
                type.equals("routeselector3")) {
            // Route selector tiles go only into the shared memory cache, and are stored even when
            // the data is null or empty.
            cache.put(new TimedEntry(resource.getKey(), payload.getData()));
        } else if (type.equals("auto_pin")
                || type.equals("custom_base_map")
                || type.equals("custom_overlay_map")) {
            long ttl = resource.getTtl();

            // For example, 60000 becomes 50000 and 5000 becomes 0, while exactly 10000 and values
            // of 0 or less pass unchanged.
            if (ttl > 0 && ttl < 10000) {
                ttl = 0; // ignore TTLs of less than 10 seconds
            } else if (ttl > 10000) {
                ttl -= 10000; // reduce TTL by 10 seconds
            }

            // Precedence groups this as (non-null and non-empty) or auto_pin, so an auto_pin tile
            // is stored even with null or empty data.
            if ((payload.getData() != null)
                    && (payload.getData().length > 0)
                    || type.equals("auto_pin")) {
                GlobalCache.putWithTimeout(resource.getKey(), payload.getData(), ttl);
            }
        } else {
            if (payload.getData() != null && payload.getData().length > 0) {
                GlobalCache.put(resource.getKey(), payload.getData());
            }
        }

        pendingCount--;

        if (inProgress) {
            listener.onError(payload, this);

            // Completion is triggered only here; the counters include tiles from every findAll
            // call since the last reset.
            if (pendingCount == 0) {
                onResponse(null, null);
            }
        }

        if (Config3.debug || Config3.stats) {
            CacheStats.getInstance().downloads++;

            if (Config3.debug) {
                Logger.flush();
            }
        }
    }


    /**
     * Empties the shared memory cache and the global cache; the flag is passed to
     * GlobalCache.clearCache.
     */
    @Override
    public void setActive(boolean clearFromStorage) {
        cache.clear();
        GlobalCache.clearCache(clearFromStorage);
    }

    /**
     * Returns true only when every tile has non-empty data in the global cache, stops at the first
     * miss, and returns true for an empty vector.
     */
    @Override
    public boolean addAll(Vector tiles) {
        if (tiles == null) {
            throw new IllegalArgumentException("Invalid input parameter");
        }

        boolean result = true;
        int size = tiles.size();

        for (int i = 0; i < size; i++) {
            String key = ((MapTileInfo) tiles.elementAt(i)).getKey();
            byte[] data = (byte[]) GlobalCache.getEntry(key);

            if (key == null || data == null || data.length == 0) {
                result = false;
                break;
            }
        }

        return result;
    }


    /**
     * Returns the tiles found in cache at once and, unless the request is read-only, queues the
     * rest for loading. In that mode it first compares configuration string 26 with the registry's
     * base map style; on a change it records the new style and clears both caches, including
     * storage, so tiles of the old style are not served. Read-only requests only read the caches
     * and leave counters, queues and the listener untouched.
     */
    @Override
    public Vector findAll(ItemList request) {
        checkRequest(request);
        currentRequest = request;
        
        Logger.log(268435456L, "Requesting tiles in mode: "
                + (request.isReadOnly() ? "" : "NOT ") + "fast cache only");

        if (!request.isReadOnly()) {
            String mapStyle = CompressionFactory.getInstance().getConfig().getString(26);

            MapLayerRegistry registry = MapLayerRegistry.getInstance();
            String oldMapStyle = registry.getBaseMapStyle();
            
            if (!equalsNullable(mapStyle, oldMapStyle)) {
                registry.setBaseMapStyle(mapStyle);
                setActive(true);
            }
        }        

        Vector tiles = request.getItems();
        int total = tiles.size();

        Vector cached = extractCachedTiles(tiles, request);
        Logger.log(268435456L, "Checked cache: " + total + " tiles requested, " +
                cached.size() + " tiles found in cache");

        MapTileInfo mti = null;
        boolean useNetworkQueue = false;
        // The first remaining tile decides the queue for the whole batch: a non-null source sends
        // every tile to networkQueue, otherwise all go to cacheQueue.
        if (tiles.size() > 0) {
            mti = (MapTileInfo) tiles.firstElement();
        }
        if (mti != null) {
            useNetworkQueue = mti.getSource() != null;
        }

        if (!request.isReadOnly()) {
            total = tiles.size();
            synchronized (this) {
                // Counters restart only when nothing is pending, so a request made while tiles are
                // outstanding adds to them. For example, 3 pending of 10 queued plus 5 new gives 8
                // of 15, and progress becomes (7 * 100) / 15 = 46.
                if (pendingCount <= 0) {
                    pendingCount = 0;
                    queuedCount = 0;
                }
                pendingCount += total;
                queuedCount += total;
            }

            if (total > 0) {
                inProgress = true;

                if (!useNetworkQueue)
                    cacheQueue.enqueueAll(tiles);
                else
                    networkQueue.enqueueAll(tiles);
            } else {
                // When the cache served every tile, completion is reported at once and inProgress
                // is left unchanged.
                listener.onRequestComplete(this);
            }

            if (Config3.debug || Config3.stats) {
                CacheStats.getInstance().cacheHits += cached.size();

                if (Config3.debug) {
                    Logger.flush();
                }
            }
        }

        return cached;
    }

    ItemList getRequest() {
        return currentRequest;
    }

    /**
     * Reports a timeout only if the request was still running, then clears inProgress.
     */
    @Override
    public void onFinished(NetworkRequest request) {
        if (inProgress) {
            listener.onRequestTimedOut(this);
        }

        inProgress = false;
    }

    @Override
    public void onRouteSourceSet(AutoPinParams source) {
        MapLayerRegistry registry = MapLayerRegistry.getInstance();

        if (!sameSourceInfo(source, registry.getSourceInfo("route"))) {
            if (registry.getSourceInfo(source.getSource()) != null) {
                setActive(true);
            }

            if (source != null) {
                registry.registerSource(source);
            }
        }

        if (listener != null) {
            listener.onCancel(source, this);
        }
    }

    /**
     * Tries the cache queue first and then the network queue; returns true when either one held
     * the tile.
     */
    @Override
    public boolean remove(MapTileInfo mti) {
        boolean flag = cacheQueue.removeTask(mti);

        if (!flag) {
            flag = networkQueue.removeTask(mti);
        }

        return flag;
    }

    /**
     * Cancels all LayerManager work, empties the memory cache shared by every handler, and drops
     * this handler's queued tasks and counters.
     */
    @Override
    public void finish() {
        requestManager.cancelAll();
        cache.clear();
        cancelRequest();
    }


    @Override
    public void onTrafficSourceSet(AutoPinParams source) {
        MapLayerRegistry registry = MapLayerRegistry.getInstance();

        if (!sameSourceInfo(source, registry.getSourceInfo("traffic"))) {
            if (registry.getSourceInfo(source.getSource()) != null) {
                setActive(true);
            }

            if (source != null) {
                registry.registerSource(source);
            }
        }

        if (listener != null) {
            listener.onTimeout(source, this);
        }
    }

    /**
     * Removes from both shared queues only the tasks owned by this handler, then resets the
     * counters and inProgress. The null checks let the constructor call this before the queues are
     * assigned.
     */
    @Override
    public void cancelRequest() {
        if (cacheQueue != null) {
            cacheQueue.removeForOwner(this);
        }

        if (networkQueue != null) {
            networkQueue.removeForOwner(this);
        }

        synchronized (this) {
            pendingCount = 0;
            queuedCount = 0;
        }

        inProgress = false;
    }

    LayerManager getRequestManager() {
        return requestManager;
    }

    @Override
    public void onSourceChanged(AutoPinParams source) {
        MapLayerRegistry registry = MapLayerRegistry.getInstance();

        if (!sameSourceInfo(source, registry.getSourceInfo(source.getSource()))) {
            if (registry.getSourceInfo(source.getSource()) != null) {
                setActive(true);
            }

            if (source != null) {
                registry.registerSource(source);
            }
        }

        if (listener != null) {
            listener.onProgress(source, this);
        }
    }

    @Override
    public boolean isRequestInProgress() {
        return inProgress;
    }
}
