package com.jalnetec.app.atlasbook;

import com.jalnetec.app.atlasbook.feature.FeatureCallback;
import com.jalnetec.app.atlasbook.feature.FeatureRequest;
import com.jalnetec.app.atlasbook.feature.FeatureState;

/**
 * The answer of the one-touch shortcut's feature check: granted, the shortcut's request runs;
 * refused, the subscription prompt shows; anything else ends in the error dialog.
 */
class FeatureStartListener extends FeatureCallback {

    private final BlankIdleActivity activity;

    FeatureStartListener(BlankIdleActivity activity) {
        this.activity = activity;
    }

    public void post(FeatureRequest request, int status) {
        if (status == granted || status == grantedGPS) {
            FeatureState.setCurrentRequest(request);
            if (request != null) {
                request.getListener().onGranted(request);
            }
        } else if (status == insufficientLicense || status == insufficientZone) {
            activity.showSubscriptionRequiredDialog();
        } else {
            activity.showDialog(activity.ERROR_DIALOG);
        }
    }
}
