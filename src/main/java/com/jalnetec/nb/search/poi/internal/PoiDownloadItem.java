/*
 * Describes one queued image download. The image id, URL and thumbnail flag are fixed when the
 * item is created, and the byte size and display name are filled in later. Equality and hashing
 * use only those three fixed fields, so two items for the same image, URL and kind are equal
 * whatever their item type or stats.
 */
package com.jalnetec.nb.search.poi.internal;

import ltk.sdk.DownloadBase;

class PoiDownloadItem extends DownloadBase {
    
    // args
    public final String  imageId;
    public final String  url;
    public final boolean thumbnail;

    // stat
    public       int     byteSize;
    public       String  itemName;

    
    public PoiDownloadItem(int itemType, String id, String url, boolean thumbnail) {
        super(itemType);
        this.imageId = id;
        this.url = url;
        this.thumbnail = thumbnail;
    }
    
    @Override
    public boolean equals(Object o) {
        boolean result;
        
        if ( this == o ) {
            result = true;
        } else if ( !(o instanceof PoiDownloadItem)) {
            result = false;
        } else {
            PoiDownloadItem other = (PoiDownloadItem)o;
            
            result = (thumbnail == other.thumbnail) &&
                     ((imageId == null) ? other.imageId == null : imageId.equals(other.imageId)) &&
                     ((url == null) ? other.url == null : url.equals(other.url));
        }
        return result;
    }

    @Override
    public int hashCode() {
        int result = 17;
        
        result = result * 31 + ((thumbnail)?1:0);
        result = result * 31 + ((imageId == null) ? 0 : imageId.hashCode());
        result = result * 31 + ((url == null) ? 0 : url.hashCode());
        
        return result;
    }

    @Override
    public String toString() {
        return new StringBuffer().append("POIDownloadItem").append("(" + imageId).append("; " + thumbnail + ")").toString();
    }

}
