package com.jalnetec.app.atlasbook.search;

import com.jalnetec.nb.data.Pair;
import com.jalnetec.nb.data.POI;
import com.jalnetec.nb.search.POIDetailsData;

/**
 * The details of the detail page's place: the detail pairs the search gave with the place become
 * its details, and its page is built again with them; a cancelled task leaves them.
 */
class PoiDetailsTask implements Runnable {
    private final DetailViewActivity detail;
    private final int index;
    private volatile boolean cancelled;

    PoiDetailsTask(DetailViewActivity detail, int index) {
        this.detail = detail;
        this.index = index;
    }

    void cancel() {
        cancelled = true;
    }

    @Override
    public void run() {
        if (cancelled) {
            return;
        }
        POI poi = (POI) detail.cachedItems.get(Integer.valueOf(index));
        if (poi == null || poi.getDetails() != null) {
            return;
        }
        POIDetailsData details = new POIDetailsData();
        for (int i = 0; i < poi.getPlace().getDetailCount(); i++) {
            Pair pair = poi.getPlace().getDetail(i);
            details.putContent(pair.getKey(), pair.getValue());
        }
        poi.setDetails(details);
        detail.refreshNeighborViews(index, detail.searchDetailType);
    }
}
