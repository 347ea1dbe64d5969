package com.jalnetec.app.atlasbook.navigation;

import com.jalnetec.app.atlasbook.feature.FeatureCallback;
import com.jalnetec.app.atlasbook.feature.FeatureRequest;

/**
 * Hears the country-data request of the download screen: the progress shows while it runs; then
 * the data granted, a failure that may be tried again, or the refusal's message.
 */
class DownloadCallback extends FeatureCallback {
    private final DownloadDialogActivity activity;

    DownloadCallback(DownloadDialogActivity activity) {
        this.activity = activity;
    }

    public void pre() {
        activity.showDialog(3927452);
    }

    public void post(FeatureRequest request, int status) {
        activity.removeDialog(3927452);
        if (activity.cancelled || activity.isFinishing()) {
            return;
        }
        if (status == granted || status == grantedGPS) {
            activity.showDialog(3927453);
        } else if (status == checkNetwork || status == serverError || status == fail) {
            activity.showDialog(3927451);
        } else {
            activity.showDialog(activity.dialogMessage);
        }
    }
}
