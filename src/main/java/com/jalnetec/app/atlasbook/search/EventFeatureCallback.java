package com.jalnetec.app.atlasbook.search;

import com.jalnetec.app.atlasbook.feature.FeatureCallback;
import com.jalnetec.app.atlasbook.feature.FeatureRequest;

/** The answer of the events licence check: granted, the events search runs; refused, it could not. */
class EventFeatureCallback extends FeatureCallback {
    private final FindEventsView screen;

    EventFeatureCallback(FindEventsView screen) {
        this.screen = screen;
    }

    @Override
    public void post(FeatureRequest request, int status) {
        if (status == granted || status == grantedGPS) {
            screen.searchEvents();
        } else {
            screen.showDialog(3927453);
        }
    }
}
