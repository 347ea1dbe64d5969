/*
 * Collects POI images in a Vector and exposes them as an ImageCollection for listeners; getItem
 * throws for an index outside 0 to getCount minus one.
 */
package com.jalnetec.nb.search.poi.internal;

import java.util.Vector;

import ltk.sdk.ImageCollection;
import ltk.sdk.PoiImage;

public class ImageList implements ImageCollection {
    private Vector items = new Vector(1);
            
    public void addItem(PoiImage newOne) {
        items.addElement(newOne); 
    }
    
    @Override
    public PoiImage getItem(int index) {
        return (PoiImage)items.elementAt(index);
    }

    @Override
    public int getCount() {
        return items.size();
    }
}
