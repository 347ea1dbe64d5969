/*
 * Reads a place's photo from the image cache and posts it to the detail screen's image handler,
 * with the result index as arg1 and the POI with its bytes as obj.
 */
package com.jalnetec.app.atlasbook.search;

import com.jalnetec.app.atlasbook.core.AppContext;
import com.jalnetec.nb.data.POI;

/** Shows the detail page's place photo once the photo cache holds it. */
class ImageDownloadTask implements Runnable {
    private final DetailViewActivity detail;
    private final POI poi;
    private final int index;

    ImageDownloadTask(DetailViewActivity detail, POI poi, int index) {
        this.detail = detail;
        this.poi = poi;
        this.index = index;
    }

    @Override
    public void run() {
        byte[] data = AppContext.getInstance().getImageCache().getCachedImage(poi);
        // When the photo is not cached yet, nothing is posted and the page keeps its current
        // image.
        if (data != null) {
            detail.imageHandler.obtainMessage(0, index, 0, new Object[] { poi, data }).sendToTarget();
        }
    }
}
