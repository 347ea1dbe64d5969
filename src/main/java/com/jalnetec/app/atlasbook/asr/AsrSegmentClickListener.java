package com.jalnetec.app.atlasbook.asr;

import android.content.Intent;
import android.view.View;

/**
 * Opens the screen that takes an address by its parts.
 */
class AsrSegmentClickListener implements View.OnClickListener {

    private final ASRActivity activity;

    AsrSegmentClickListener(ASRActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.startActivity(new Intent(activity, ASRAddressActivity.class));
    }
}
