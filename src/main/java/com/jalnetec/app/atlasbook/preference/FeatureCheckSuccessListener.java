package com.jalnetec.app.atlasbook.preference;

import com.jalnetec.app.atlasbook.feature.FeatureCallback;
import com.jalnetec.app.atlasbook.feature.FeatureRequest;

/** The 3D cities feature is held: its entry shows, put back if it was taken away. */
class FeatureCheckSuccessListener extends FeatureCallback {
    private final AdvancedPreferenceScreen activity;
    private final boolean hidden;

    FeatureCheckSuccessListener(AdvancedPreferenceScreen activity, boolean hidden) {
        this.activity = activity;
        this.hidden = hidden;
    }

    public void post(FeatureRequest request, int status) {
        if (hidden && activity.preference3dCitiesPref != null) {
            activity.getPreferenceScreen().addPreference(activity.preference3dCitiesPref);
        }
    }
}
