package com.jalnetec.app.atlasbook.search;

import com.jalnetec.app.atlasbook.feature.FeatureCallback;
import com.jalnetec.app.atlasbook.feature.FeatureRequest;

/**
 * The answer of the local search licence check: granted, the search runs in the category picked on
 * the board (all categories when none is); refused, the screen says it could not search.
 */
class LocalSearchFeatureCallback extends FeatureCallback {
    private final FindBusinessView screen;

    LocalSearchFeatureCallback(FindBusinessView screen) {
        this.screen = screen;
    }

    @Override
    public void post(FeatureRequest request, int status) {
        if (status == granted || status == grantedGPS) {
            screen.startFind(screen.selectedCategory == null ? "" : screen.selectedCategory.getCode());
        } else {
            screen.showDialog(3927453);
        }
    }
}
