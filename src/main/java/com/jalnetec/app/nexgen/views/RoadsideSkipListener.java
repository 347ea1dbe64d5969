/*
 * Click handler for the roadside marquee page's skip label; it calls onSkip on the adapter's
 * owner.
 */
package com.jalnetec.app.nexgen.views;

import android.view.View;

class RoadsideSkipListener implements View.OnClickListener {
    final MarqueePagerAdapter adapter;

    RoadsideSkipListener(MarqueePagerAdapter this_) {
        this.adapter = this_;
    }

    @Override
    public void onClick(View v) {
        this.adapter.owner.onSkip();
    }
}
