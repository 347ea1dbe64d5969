package com.jalnetec.app.atlasbook.search;

import com.jalnetec.app.atlasbook.feature.FeatureCallback;
import com.jalnetec.app.atlasbook.feature.FeatureRequest;
import com.jalnetec.app.util.DialogUtil;
import com.vznavigator.Tablet.R;

/** The answer of the movies licence check: granted, the movie search runs; refused, it could not. */
class MovieLoadCallback extends FeatureCallback {
    private final FindMoviesView screen;

    MovieLoadCallback(FindMoviesView screen) {
        this.screen = screen;
    }

    @Override
    public void post(FeatureRequest request, int status) {
        if (status == granted || status == grantedGPS) {
            screen.startSearchRequest();
        } else {
            DialogUtil.showPrompt(screen, R.string.IDS_COULD_NOT_PROCESS_YOUR_REQUEST, 0, R.string.IDS_OK);
        }
    }
}
