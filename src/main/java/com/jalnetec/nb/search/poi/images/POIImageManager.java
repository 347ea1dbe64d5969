package com.jalnetec.nb.search.poi.images;

import com.jalnetec.nb.data.SearchResult2;

import java.util.Vector;

import ltk.sdk.ImageListener;

/**
 * Downloads and caches the images of search results: a thumbnail and a large image each. Images
 * that are not cached yet come to the listener as they are downloaded.
 */
public interface POIImageManager {
    /** Queues the thumbnails not cached yet; returns how many were queued. */
    int prefetchImages(Vector results);

    /** Queues the thumbnail and large image of the result ahead of the prefetched ones; returns how many. */
    int requestImages(SearchResult2 result);

    /** The cached thumbnail, or null. */
    byte[] getThumbnail(SearchResult2 result);

    /** The cached large image, or null. */
    byte[] getLargeImage(SearchResult2 result);

    void setListener(ImageListener listener);

    void updateConfig(POIImageManagerConfig config);

    void cancelPending();

    void clear();

    void destroy();
}
