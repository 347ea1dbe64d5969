/*
 * Click handler for the explore marquee page's skip label; it calls onSkip on the adapter's owner.
 */
package com.jalnetec.app.nexgen.views;

import android.view.View;

class ExploreSkipListener implements View.OnClickListener {
    final MarqueePagerAdapter adapter;

    ExploreSkipListener(MarqueePagerAdapter this_) {
        this.adapter = this_;
    }

    @Override
    public void onClick(View v) {
        this.adapter.owner.onSkip();
    }
}
