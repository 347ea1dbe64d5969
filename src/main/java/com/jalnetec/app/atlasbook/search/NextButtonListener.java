package com.jalnetec.app.atlasbook.search;

import android.view.View;

/** The next arrow of the weather detail: shows the next day's forecast. */
class NextButtonListener implements View.OnClickListener {
    private final WeatherDetailActivity activity;

    NextButtonListener(WeatherDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.showNext();
    }
}
