/*
 * A tap on the settings header's back control closes the screen the same way the device's back key
 * does.
 */
package com.jalnetec.app.nexgen.preference;

import android.view.View;

class HeaderBackClickListener implements View.OnClickListener {
    final PreferenceActivity activity;

    HeaderBackClickListener(PreferenceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onBackPressed();
    }
}
