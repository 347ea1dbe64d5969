package com.jalnetec.app.nexgen.placeselector;

import android.view.View;

/**
 * The selector's left arrow leaves the screen like back.
 */
class LeftArrowClickListener implements View.OnClickListener {
    final PlaceSelectorActivity activity;

    LeftArrowClickListener(PlaceSelectorActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onBackPressed();
    }
}
