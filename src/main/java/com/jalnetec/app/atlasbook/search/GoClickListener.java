package com.jalnetec.app.atlasbook.search;

import android.view.View;

import com.jalnetec.app.util.HomeNavigator;

/** Go on a detail page: navigation to the place shown. */
class GoClickListener implements View.OnClickListener {
    private final DetailViewActivity detail;

    GoClickListener(DetailViewActivity detail) {
        this.detail = detail;
    }

    @Override
    public void onClick(View v) {
        HomeNavigator.navigateTo(detail, detail.currentPlace());
    }
}
