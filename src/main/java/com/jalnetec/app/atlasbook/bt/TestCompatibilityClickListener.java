package com.jalnetec.app.atlasbook.bt;

import android.content.Intent;
import android.view.View;

/**
 * Opens the headset test; the wizard closes when the test ends with the headset chosen.
 */
class TestCompatibilityClickListener implements View.OnClickListener {

    private final BTWizardActivity activity;

    TestCompatibilityClickListener(BTWizardActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.startActivityForResult(new Intent(activity, TestBTConnectionActivity.class), 1);
    }
}
