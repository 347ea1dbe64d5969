package com.jalnetec.app.atlasbook.search;

import android.view.View;

/** The previous arrow of the weather detail: shows the previous day's forecast. */
class PreviousButtonListener implements View.OnClickListener {
    private final WeatherDetailActivity activity;

    PreviousButtonListener(WeatherDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.showPrevious();
    }
}
