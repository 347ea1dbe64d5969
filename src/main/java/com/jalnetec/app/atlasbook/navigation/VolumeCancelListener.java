/*
 * Tapping Cancel on the volume screen finishes that activity and returns to the screen that opened
 * it.
 */
package com.jalnetec.app.atlasbook.navigation;

import android.view.View;

/** Cancel closes the navigation volume screen. */
class VolumeCancelListener implements View.OnClickListener {
    /**
     * The volume screen that this button closes.
     */
    private final VolumePreferenceActivity activity;

    VolumeCancelListener(VolumePreferenceActivity activity) {
        this.activity = activity;
    }

    public void onClick(View v) {
        activity.finish();
    }
}
