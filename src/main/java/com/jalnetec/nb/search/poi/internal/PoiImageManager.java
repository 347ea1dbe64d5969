/*
 * Downloads and caches POI thumbnails and large images for search results. Requests put items into
 * a DownloadManager queue. When a stream arrives, its bytes are read, stored in the matching
 * PoiImageCache and passed to the ImageListener, and the download callbacks also feed debug event
 * logging. setConfig rebuilds the downloader, closes both caches and reinitializes them, while
 * clear empties the caches in place. Lifecycle events route to clear or to teardown.
 */
package com.jalnetec.nb.search.poi.internal;

import com.jalnetec.nb.NBException;
import com.jalnetec.nb.LifecycleListener;
import com.jalnetec.nb.data.EventContainer;
import com.jalnetec.nb.data.SearchResult2;
import com.jalnetec.nb.search.PoiDetails;
import com.jalnetec.nb.search.SearchResultItem;
import com.jalnetec.nb.search.poi.images.POIImageManager;
import com.jalnetec.nb.search.poi.images.POIImageManagerConfig;
import com.jalnetec.pal.storage.RecordIterator;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.util.Vector;

import ltk.sdk.PoiImage;
import ltk.sdk.DownloadBase;
import ltk.sdk.CompressionFactory;
import ltk.sdk.TimedEntryCodec;
import ltk.sdk.StringUtil2;
import ltk.sdk.Logger;
import ltk.sdk.DownloadListener;
import ltk.sdk.ImageListener;
import ltk.sdk.TimedEntry;
import ltk.sdk.Config3;
import ltk.sdk.DownloadManager;
import ltk.sdk.StoreFacade;
import ltk.sdk.DebugUtil;

/**
 * PoiImageManager. Main management class, responsible for detail images
 * (downloading and caching of thumbnails and large images).
 */

public class PoiImageManager implements POIImageManager,
                                LifecycleListener, 
                                DownloadListener 
{
    
    // config
    private POIImageManagerConfig config = null;
    private static final String TAG = "[PIM] ";
    
    // listener
    private ImageListener listener = null;

    // cache names
    private static final String   THUMBNAIL_CACHE_NAME = "poi_thumbnail_images";
    private static final String   LARGE_CACHE_NAME     = "poi_large_images";
    
    // caches 
    private final PoiImageCache   thumbnailCache;
    private final PoiImageCache   largeCache;

    // download system
    private       DownloadManager downloader = null;
    /**
     * enqueueImage gives thumbnail items type 0 (TYPE_NONE) and large-image items type 1
     * (TYPE_THUMBNAIL_FLAG), so removeItemsByType(1) in requestImages drops only queued large
     * images.
     */
    private static final int      TYPE_NONE = 0;
    private static final int      TYPE_THUMBNAIL_FLAG = 1;
    private static final int      TYPE_LARGE_FLAG = 2;
    
    // construction 

    public PoiImageManager(POIImageManagerConfig config) {
        // destroy is the only place that removes this registration again.
        CompressionFactory.getInstance().addListener(this);
        
        thumbnailCache = new PoiImageCache("thumbnail");
        largeCache = new PoiImageCache("large");
        
        // Builds the downloader and both caches, so the manager is usable once the constructor
        // returns.
        setConfig(config);
    }

    // helpers
    
    static void logDownloadEvent(byte type, 
                                 String id, 
                                 String name, 
                                 byte imageType, 
                                 int byteSize, 
                                 String url) {
        // Every download and cache event passes through this gate, so nothing is recorded while
        // logging is disabled, even where a caller skips its own check.
        if ( Config3.loggingEnabled ) {
            DebugUtil.logPoiImageEvent(id,
                                 name,
                                 imageType,
                                 byteSize, 
                                 url, 
                                 type);
        }
    }

    /**
     * Order matters: release in closeCaches returns both caches to the none state, which
     * initialize needs before it will recreate them with the new directory and size. Because
     * createCache deletes the store, a config change drops all cached images.
     */
    private void setConfig(POIImageManagerConfig newConfig) {
        config = newConfig;
        createDownloader();
        closeCaches();
        initThumbnailCache();
        initLargeCache();
    }

    private void logCacheEntries(StoreFacade source, byte imageType) {
        // Walks every record of the raw store, decodes it as a TimedEntry and logs event type 4
        // with its byte length; empty or undecodable records are skipped.
        RecordIterator enumerator = source.enumerate(null);
        if ( null != enumerator ) {
            while( enumerator.hasNextElement() ) {
                int id = enumerator.nextRecordId();
                byte[] data = source.readRecord(id);
                if ( null != data && data.length > 0 ) {
                    TimedEntry te = TimedEntryCodec.decode(data);
                    if (null != te) {
                        logDownloadEvent((byte) 4, te.getName(), "", imageType, 
                                         ((byte[])te.getValue()).length, "");
                    }
                }
            }
        }
    }
    
    private boolean enqueueImage(int position, SearchResult2 sr, boolean isThumbnail) {
        String id;
        String url;
        
        if ( isThumbnail ) {
            PoiDetails ld = sr.getPrimaryLocation();
            url = ld.getDataValue("thumbnail-photo-url");
            id = ld.getID();
        } else {
            SearchResultItem lp = sr.getPrimaryPlace();
            url = lp.getAttribute("photo-url");
            id  = lp.getID();
        }
        // Nothing is queued when the URL is empty, and false tells the caller not to count it.
        boolean result = !StringUtil2.isEmpty(url);
        
        if ( result ) {
            // The position argument goes straight to addItemAt; the item type (0 for a thumbnail,
            // 1 for a large image) is what type-based removal later matches.
            PoiDownloadItem item = new PoiDownloadItem((isThumbnail)?TYPE_NONE:TYPE_THUMBNAIL_FLAG,
                                                       id, url, isThumbnail);
            // Null when the result has no route.
            item.itemName = getItemName(sr);                                   
            downloader.addItemAt(position, item); 
        }
        
        return result;
    }

    private boolean storeImage(String imageId, byte[] data, boolean thumbnail) {
        TimedEntry te = new TimedEntry(imageId, data);
        // False when the target cache is not ready or has size zero.
        return ( thumbnail ? thumbnailCache.putImage(te) : largeCache.putImage(te) );
    }

    /**
     * Image type code used in every event log: 0 for a thumbnail, 1 for a large image, the same
     * codes that logCacheClearing and PoiImageCache use.
     */
    private byte encodeFlag(boolean thumbnail) {
        return (byte)((thumbnail)?0:1);
    }
    
    /**
     * Maps a download status to a log event type: 1 gives 3, 2 gives 2, and any other status gives
     * 1.
     */
    private byte mapStatusToLogType( int status ) {
        int result;
        
        switch (status) {
            case 1:
                result = 3;
                break;
            case 2:
                result = 2;
                break;
            default:
                result = 1; 
                break;
        }
        return (byte)result;
    }
    
    private byte[] loadImage(String imageId, boolean thumbnail) {
        TimedEntry te;
        
        if ( thumbnail ) {
            te = thumbnailCache.getImage(imageId);
        } else {
            te = largeCache.getImage(imageId);
        }
        // Null means either not cached or cache not ready, and callers treat both as a reason to
        // download.
        return (null != te)?((byte[])te.getValue()):null;
    }

    // parsing images
    
    private byte[] readStream(InputStream is) {
        byte[] result = null;
        byte buf[] = new byte[1000];
        ByteArrayOutputStream data = null;
        
        try {
            data = new ByteArrayOutputStream();
            
            // Reads 1000-byte chunks until end of stream; an empty stream yields a zero-length
            // array, not null.
            for ( int count = is.read(buf, 0, buf.length); count != -1; count = is.read(buf, 0, buf.length) ) {
                data.write(buf, 0, count);
            }
            data.flush();
            result = data.toByteArray();
        } catch (java.io.IOException e) {
            // A read error leaves the result null, so onDownloadItemStreamAvailable returns false
            // and stores nothing.
            Logger.log(TAG + "Image can't be read", 
                                   2L, 
                                   Logger.LEVEL_ERROR);
            Logger.logException( e, 
                                    2L, 
                                    Logger.LEVEL_ERROR);
        } finally {
            if ( null != data ) {
                try {
                    data.close();
                } catch (java.io.IOException e) {
                // intentionally blank
                }
            }
        }
        return result;
    }    

    private String getItemName(SearchResult2 sr) {
        EventContainer route = sr.getRoute();
        return (null != route) ? route.getName() : null;
    }
    
    // downloading
    
    private void onDestroy() {
        Logger.log(TAG + "Destroying...", 
                               2L, 
                               Logger.LEVEL_DEBUG);
        releaseDownloader();
        closeCaches();
        Logger.log(TAG + "... destroyed", 
                               2L, 
                               Logger.LEVEL_DEBUG);
    }

    private void createDownloader() {
        releaseDownloader();
        
        // Any previous downloader is paused, emptied and destroyed first, so the manager never
        // holds two.
        downloader = new DownloadManager(config.getConnectionHandler(), 
                                         this, 
                                         config.getDownloadThreadCount(),
                                         2);
    }
    
    // caches
    
    private void initThumbnailCache() {
        thumbnailCache.initialize(THUMBNAIL_CACHE_NAME, 
                                  config.getThumbnailImageCahceSize());
    }

    private void initLargeCache() {
        // large cache size is 1/40 of the configured maximum
        final int max = config.getLargeImageCahceSize();
        // Example: a configured maximum of 4000 gives 100, and anything under 40 gives 0, in which
        // case the large cache stores nothing.
        final int size = max / 40;
        
        largeCache.initialize(LARGE_CACHE_NAME, size);
    }

    private void closeCaches() {
        Logger.log(TAG + "Closing cache...", 
                               2L, 
                               Logger.LEVEL_DEBUG);
        // clear runs first so entries are logged and the stores rebuilt while still open; the
        // release calls then close them and leave both caches in the none state.
        clear();
        largeCache.release();
        thumbnailCache.release();
        Logger.log(TAG + "... cache closed!", 
                               2L, 
                               Logger.LEVEL_DEBUG);
    }
    
    private void releaseDownloader() {
        if ( null != downloader ) {
            downloader.pause();
            downloader.removeAllItems();
            downloader.destroy();
            downloader = null;
        }
    }

    private void logCacheClearing() {
        // logs every cached entry before the caches are cleared
        if ( Config3.loggingEnabled ) { 
            // Failures are caught per cache, so a problem logging one cache still lets the other
            // be logged and the clear go on.
            try {
                StoreFacade cache;
                // Holding the cache's monitor blocks its synchronized methods, so the store cannot
                // be written, cleared or released while its records are enumerated.
                synchronized (largeCache) {
                    cache = largeCache.getRawCache();
                    if (null != cache) {
                        logCacheEntries(cache, (byte) 1);
                    }
                }
            } catch(Exception e) {
                Logger.log( TAG +  "Can't log Large cache clearing", 
                                       2L, 
                                       Logger.LEVEL_INFO);
            }
            try {
                StoreFacade cache;
                synchronized (thumbnailCache) {
                    cache = thumbnailCache.getRawCache();
                    if (null != cache) {
                        logCacheEntries(cache, (byte) 0);
                    }
                }
            } catch(Exception e) {
                Logger.log( TAG +  "Can't log Thumbnail cache clearing", 
                                        2L, 
                                        Logger.LEVEL_INFO);
            }
        }
    }
    // public interface
    
    @Override
    public int prefetchImages(Vector items) {
        int result = 0;
        
        // Queued downloads are dropped first, so each call replaces the previous queue instead of
        // adding to it.
        downloader.pause();
        downloader.removeAllItems();
        
        // With null or empty input, 0 is returned and the downloader stays paused with an empty
        // queue.
        if ( null != items && items.size() != 0 ) {
            final int max = items.size();
       
            for (int i = 0; i < max; ++i) {
                SearchResult2 sr = (SearchResult2)items.elementAt(i);
                PoiDetails ld;
                
                if ( null != (ld = sr.getPrimaryLocation())) {
                    String id = ld.getID();
                    
                    if (!StringUtil2.isEmpty(id)){
                        // A thumbnail is queued only when the result has a non-empty
                        // primary-location id, no cached thumbnail and a thumbnail URL. Example:
                        // three results, one already cached and one without a URL, return 1.
                        if (null == loadImage(id, true)) {
                            if (enqueueImage(TYPE_THUMBNAIL_FLAG, sr, true)) {
                                ++result;
                            }
                        }
                    }
                }
            }
            downloader.resume();
        } else {
            downloader.removeAllItems();
        }

        return result;
    }

    @Override
    public void setListener(ImageListener listener) {
	    this.listener = listener;
    }

    @Override
    public void onLifecycleEvent(short type) {
	    Logger.log(TAG + "onLifeCycleEvent(" + type + ")", 
                                    2L, 
                                    Logger.LEVEL_DEBUG);
        // Type 2 clears the caches and type 1 tears the manager down; any other type is only
        // logged.
        if( 2 == type ) {
            clear();
        } else if( 1 == type ){
            onDestroy();
        }
    }

    @Override
    public void updateConfig(POIImageManagerConfig newConfig) {
	    if ( null != newConfig && newConfig.valid() ) {
            // An equal config changes nothing; a different one rebuilds the downloader and caches,
            // dropping every cached image.
            if (!newConfig.equals(config)) {
                setConfig(newConfig);
            }
        } else {
            throw new IllegalArgumentException("Config is null or invalid");
        }
    }

    @Override
    public void cancelPending() {
        // Null after onDestroy has released the downloader.
        if ( null != downloader ) {
            downloader.pause();
            downloader.removeAllItems();
        }
    }
    
    @Override
    public void clear() {
        Logger.log( TAG + "Clearing cache...", 
                          2L, 
                          Logger.LEVEL_DEBUG);
        
        // Order matters. Downloads stop first so nothing is stored during the rebuild, and
        // invalidation makes reads return null and puts fail. Entries are logged while the raw
        // stores are still open, and only then are the caches recreated empty.
        cancelPending();
        largeCache.invalidate();
        thumbnailCache.invalidate();

        if ( Config3.loggingEnabled ) {
          logCacheClearing();
        }

        largeCache.clear();
        thumbnailCache.clear();

        Logger.log( TAG + "... cache cleared!", 
                          2L, 
                          Logger.LEVEL_DEBUG);
        
    }
    
    @Override
    public void destroy() {
	    onDestroy();
	    CompressionFactory.getInstance().removeListener(this);
    }
    
    @Override
    public int requestImages(SearchResult2 sr) {
        int result = 0;
	    
        // Only queued items of type 1 (large images) are removed, so pending thumbnail prefetches
        // keep their place.
        downloader.pause();
        downloader.removeItemsByType(TYPE_THUMBNAIL_FLAG);
        
        // A null result returns 0 and leaves the downloader paused.
        if ( null != sr ) {
               PoiDetails ld = sr.getPrimaryLocation();
               
               // Each image is queued only if it is not already cached, so the result is 0, 1 or
               // 2. Example: a cached thumbnail and a missing large image with a photo URL give 1.
               if ( null != ld && null == loadImage(ld.getID(), true)) {
                if (enqueueImage(TYPE_NONE, sr, true)) {
                    ++result;
                }
            }
               SearchResultItem lp;
               
               if ( null != (lp = sr.getPrimaryPlace()) && 
                 null == loadImage(lp.getID(), false)) {
                if (enqueueImage(TYPE_NONE, sr, false)) {
                    ++result;
                }
            }
            downloader.resume();
        }
     
        return result;
    }
    
    @Override
    public byte[] getThumbnail(SearchResult2 sr) {
	    PoiDetails ld;
	    
        // Returns only what is already cached, or null if the result, its primary location or the
        // entry is missing; it never starts a download.
        return ((null != sr) && (null != (ld = sr.getPrimaryLocation()))) ? loadImage(ld.getID(), true) : null;
    }

    @Override
    public byte[] getLargeImage(SearchResult2 sr) {
	    SearchResultItem lp;
	    
        // Same as getThumbnail, but reads the large cache using the primary place's id.
        return ((null != sr) && (null != (lp = sr.getPrimaryPlace()))) ? loadImage(lp.getID(), false) : null;
    }

    @Override
    public String onBuildDownloadItemUrl(DownloadBase item) {
	    // can be used to build different width
	    // now width is not supported
        
        if ( Config3.loggingEnabled ) {
            PoiDownloadItem itm = (PoiDownloadItem)item;
            // Logged as event type 0, before any data for the item has been read.
            logDownloadEvent((byte) 0, itm.imageId, itm.itemName, encodeFlag(itm.thumbnail), itm.byteSize, itm.url);
        }
        
        return ((PoiDownloadItem)item).url;
    }

    @Override
    public void onDownloadItemError(int itemId, DownloadBase item, NBException e) {
        Logger.log(TAG + "Image - " + item + " error", 
                               2L, 
                               Logger.LEVEL_ERROR);
        Logger.logException( e, 
                2L, 
                Logger.LEVEL_ERROR);
    }

    @Override
    public void onDownloadItemProcessed(int itemId, DownloadBase item, int status) {
        Logger.log(TAG + "Image - " + item + " processed: " + status, 
                               2L, 
                               Logger.LEVEL_DEBUG);
        if ( Config3.loggingEnabled ) {
            PoiDownloadItem itm = (PoiDownloadItem)item;
            logDownloadEvent(mapStatusToLogType(status), itm.imageId, itm.itemName, encodeFlag(itm.thumbnail), itm.byteSize, itm.url);
        }
    }

    @Override
    public boolean onDownloadItemStreamAvailable(int itemId, DownloadBase item, InputStream is) {
        boolean result;
        byte[] data = readStream(is);
        
        // Null means the read failed, and returning false reports that to the downloader.
        if ( null != data ) {
            result = true;
            PoiDownloadItem itm = (PoiDownloadItem)item;
            

            // Stored on the item so later log events for it carry the downloaded size.
            itm.byteSize = data.length;
            // A failed store (cache not ready or of size zero) is logged as event type 5, but the
            // listener still receives the image.
            if (!storeImage(itm.imageId, data, itm.thumbnail)){
                logDownloadEvent((byte) 5, itm.imageId, itm.itemName, encodeFlag(itm.thumbnail), itm.byteSize, itm.url);
            }
            if ( null != listener ) {
                // Each download is delivered on its own as a one-element list.
                ImageList list = new ImageList();
                list.addItem(new PoiImage(itm.imageId, data, itm.thumbnail));
                listener.onImagesAvailable(list);
            }
        } else {
            result = false;
        }
        
        return result;
    }
}
