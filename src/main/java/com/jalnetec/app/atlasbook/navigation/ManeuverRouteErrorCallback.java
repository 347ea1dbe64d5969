package com.jalnetec.app.atlasbook.navigation;

import com.jalnetec.app.atlasbook.feature.FeatureCallback;
import com.jalnetec.app.atlasbook.feature.FeatureRequest;

/** The traffic alerts feature refused (or could not be checked): the footer shows no delay. */
class ManeuverRouteErrorCallback extends FeatureCallback {
    private final NavigatorFooterView footer;

    ManeuverRouteErrorCallback(NavigatorFooterView footer) {
        this.footer = footer;
    }

    public void post(FeatureRequest request, int status) {
        footer.showDelayUnavailable();
    }
}
