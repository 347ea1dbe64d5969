/*
 * Answers a failed 3D cities feature check by taking the 3D cities entry off the preference
 * screen; FeatureCheckSuccessListener does the reverse.
 */
package com.jalnetec.app.atlasbook.preference;

import com.jalnetec.app.atlasbook.feature.FeatureCallback;
import com.jalnetec.app.atlasbook.feature.FeatureRequest;

/** The 3D cities feature is not held: its entry is taken off the screen. */
class FeatureCheckFailureListener extends FeatureCallback {
    private final AdvancedPreferenceScreen activity;
    private final boolean hidden;

    FeatureCheckFailureListener(AdvancedPreferenceScreen activity, boolean hidden) {
        this.activity = activity;
        this.hidden = hidden;
    }

    /**
     * hidden tells whether the entry was already off the screen when the check began. Only an
     * entry that exists and is shown gets removed, and status is not read.
     */
    public void post(FeatureRequest request, int status) {
        if (!hidden && activity.preference3dCitiesPref != null) {
            activity.getPreferenceScreen().removePreference(activity.preference3dCitiesPref);
        }
    }
}
