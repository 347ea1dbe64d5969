package com.jalnetec.app.atlasbook.search;

import com.jalnetec.app.atlasbook.core.data.SearchHistoryItem;
import com.jalnetec.app.atlasbook.feature.FeatureCallback;
import com.jalnetec.app.atlasbook.feature.FeatureRequest;

/** The answer of the local search licence check for a saved search: granted, it runs again. */
class LocationSearchCallback extends FeatureCallback {
    private final FindMySearchActivity screen;
    private final SearchHistoryItem search;

    LocationSearchCallback(FindMySearchActivity screen, SearchHistoryItem search) {
        this.screen = screen;
        this.search = search;
    }

    @Override
    public void post(FeatureRequest request, int status) {
        if (status == granted || status == grantedGPS) {
            screen.startFindBus(search);
        } else {
            screen.showDialog(3927452);
        }
    }
}
