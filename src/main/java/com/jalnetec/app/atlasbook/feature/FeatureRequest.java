package com.jalnetec.app.atlasbook.feature;

import android.content.Context;

/**
 * Something a screen wants to do once a feature is granted. It is its own listener: a granted
 * check calls {@link #onGranted}, a check limited to other regions {@link #onInsufficientZone}, a
 * refused one {@link #onRefused}, a feature that needs a fix and got none {@link #onGPSFail}.
 */
public class FeatureRequest {

    private final Context context;

    public FeatureRequest(Context context) {
        this.context = context;
    }

    public Context getContext() {
        return context;
    }

    public FeatureRequest getListener() {
        return this;
    }

    /** Runs the request again through the feature check it was held for. */
    public void execute() {
        FeatureManager.getInstance().request(FeatureState.getRequestedFeature(), this,
                FeatureManager.DEFAULT, FeatureManager.DEFAULT);
    }

    public void onGranted(FeatureRequest request) {
    }

    public void onInsufficientZone(FeatureRequest request) {
    }

    public void onRefused(FeatureRequest request) {
    }

    public void onGPSFail() {
    }
}
