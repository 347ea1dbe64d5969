package com.jalnetec.app.atlasbook.core;

import com.jalnetec.nb.data.POI;

import java.util.HashMap;
import java.util.Map;

/**
 * The photos of places fetched for the detail pages (b-search), by the place's enhanced content id;
 * a place has no default photo of its own.
 */
public class ImageCache {
    private final Map<String, byte[]> images = new HashMap<String, byte[]>();

    public synchronized void putImage(POI poi, byte[] image) {
        if (poi.getEnhancedData() != null) {
            images.put(poi.getEnhancedData().getID(), image);
        }
    }

    public synchronized byte[] getCachedImage(POI poi) {
        return poi.getEnhancedData() == null ? null : images.get(poi.getEnhancedData().getID());
    }

    public byte[] getDefaultImage(POI poi) {
        return null;
    }
}
