package com.jalnetec.app.nexgen.views;

import android.view.View;

/**
 * Skip on the weather page forwards to the owner's onSkip.
 */
class WeatherSkipListener implements View.OnClickListener {
    final MarqueePagerAdapter adapter;

    WeatherSkipListener(MarqueePagerAdapter this_) {
        this.adapter = this_;
    }

    @Override
    public void onClick(View v) {
        this.adapter.owner.onSkip();
    }
}
