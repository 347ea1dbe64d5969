package com.jalnetec.nb.search.poi.images;

import com.jalnetec.pal.core.IConnectionHandler;

/**
 * This <code>POIImageManagerConfig</code> is the configuration class for POIImageManager.
 */
public class POIImageManagerConfig {
    
    /**
     * Constant default value for download thread count.
     */
    private static final int DEFAULT_DOWNLOAD_THREAD_COUNT = 2;
    
    /**
     * Constant default value for cache size for thumbnail images.
     */
    private static final int DEFAULT_THUMBNAIL_CACHE_SIZE = 100;
    
    /**
     * Constant default value for cache size for large images.
     */
    private static final int DEFAULT_LARGE_CACHE_SIZE = 2000;
    
    /**
     * IConnectionHandler used for getting the network connection.
     */
    private IConnectionHandler connectionHandler;
    
    /**
     * downloadThreadCount holds the thread count used for image downloading.
     */
    private int downloadThreadCount = DEFAULT_DOWNLOAD_THREAD_COUNT;
    
    /**
     * thumbnailImageCahceSize holds the cache size for thumbnail images.
     */
    private int thumbnailImageCahceSize = DEFAULT_THUMBNAIL_CACHE_SIZE;
    
    /**
     * largeImageCahceSize holds the cache size for large images.
     */
    private int largeImageCahceSize = DEFAULT_LARGE_CACHE_SIZE;
    
    /**
     * Equality compares only the two cache sizes and the thread count; configs with different
     * connection handlers still compare equal.
     */
    @Override
    public boolean equals(Object obj) {
        // A null argument fails instanceof, so this returns false.
        if (obj instanceof POIImageManagerConfig) {
            POIImageManagerConfig config = (POIImageManagerConfig) obj;
            
            return (config.thumbnailImageCahceSize == thumbnailImageCahceSize)
                    && (config.largeImageCahceSize == largeImageCahceSize) 
                    && (config.downloadThreadCount == downloadThreadCount);
        } else {
            return false;
        }
    }
    
    /**
     * Gets the value of <code>connectionHandler</code>.
     * @return the value of <code>connectionHandler</code>.
     * @see  #setConnectionHandler(IConnectionHandler)
     */
    public IConnectionHandler getConnectionHandler() {
        return connectionHandler;
    }
    
    /**
     * Gets the value of <code>downloadThreadCount</code>.
     * @return the value of <code>downloadThreadCount</code>.
     * @see  #setDownloadThreadCount(int)
     */
    public int getDownloadThreadCount() {
        return downloadThreadCount;
    }
    
    /**
     * Gets the value of <code>largeImageCahceSize</code>.
     * @return the value of <code>largeImageCahceSize</code>.
     * @see  #setLargeImageCahceSize(int)
     */
    public int getLargeImageCahceSize() {
        return largeImageCahceSize;
    }
    
    /**
     * Gets the value of <code>thumbnailImageCahceSize</code>.
     * @return the value of <code>thumbnailImageCahceSize</code>.
     * @see  #setThumbnailImageCahceSize(int)
     */
    public int getThumbnailImageCahceSize() {
        return thumbnailImageCahceSize;
    }
    
    /**
     * Sets the value of <code>connectionHandler</code>.
     * @param handler The connectionHandler to set.
     * @see  #getConnectionHandler()
     */
    public void setConnectionHandler(IConnectionHandler handler) {
        // Null is accepted here, but it makes valid() return false.
        this.connectionHandler = handler;
    }
    
    public int setDownloadThreadCount(int downloadThreadCount){
        this.downloadThreadCount = downloadThreadCount;
        return downloadThreadCount;
        
    }
    

    /**
     * Sets the value of <code>largeImageCahceSize</code>.
     * @param largeImageCahceSize The largeImageCahceSize to set.
     * @see  #getLargeImageCahceSize()
     */
    public void setLargeImageCahceSize(int largeImageCahceSize) {
        // No range check here; a negative size is only rejected later by valid().
        this.largeImageCahceSize = largeImageCahceSize;
    }
    
    /**
     * Sets the value of <code>thumbnailImageCahceSize</code>.
     * @param thumbnailImageCahceSize The thumbnailImageCahceSize to set.
     * @see  #getThumbnailImageCahceSize()
     */
    public void setThumbnailImageCahceSize(int thumbnailImageCahceSize) {
        // No range check here; a negative size is only rejected later by valid().
        this.thumbnailImageCahceSize = thumbnailImageCahceSize;
    }
    
    /**
     * Verify the valid of this configuration.
     * @return True if this configuration is valid. Otherwise, return false.
     */
    public boolean valid() {
        // Requires a connection handler, at least one download thread and cache sizes of zero or
        // more, so zero disables nothing by itself. The defaults (2 threads, 100 thumbnails, 2000
        // large) already pass, so a fresh config becomes valid once a handler is set.
        if (connectionHandler != null && downloadThreadCount > 0 && thumbnailImageCahceSize >= 0
                && largeImageCahceSize >= 0) {
            return true;
        }
        
        return false;
    }
}
