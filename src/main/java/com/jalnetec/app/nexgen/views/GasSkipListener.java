/*
 * Click handler for the gas marquee page's skip label; it calls onSkip on the adapter's owner.
 */
package com.jalnetec.app.nexgen.views;

import android.view.View;

class GasSkipListener implements View.OnClickListener {
    final MarqueePagerAdapter adapter;

    GasSkipListener(MarqueePagerAdapter this_) {
        this.adapter = this_;
    }

    @Override
    public void onClick(View v) {
        this.adapter.owner.onSkip();
    }
}
