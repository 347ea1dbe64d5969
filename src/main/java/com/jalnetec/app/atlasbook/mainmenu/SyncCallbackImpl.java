package com.jalnetec.app.atlasbook.mainmenu;

import com.jalnetec.app.atlasbook.feature.FeatureRequest;

/**
 * The data sync waits for its feature (SCCP): granted, the sync starts (with its progress dialog
 * if asked); refused, no sync runs.
 */
class SyncCallbackImpl extends FeatureRequest {

    private final MainViewActivity activity;
    private final boolean showProgress;

    SyncCallbackImpl(MainViewActivity activity, boolean showProgress) {
        super(activity);
        this.activity = activity;
        this.showProgress = showProgress;
    }

    public void onGranted(FeatureRequest request) {
        activity.dataSyncStarted = true;
        if (showProgress) {
            activity.showDialog(1000);
        }
        activity.requestContentSync();
    }

    public void onRefused(FeatureRequest request) {
        activity.dataSyncStarted = false;
    }
}
