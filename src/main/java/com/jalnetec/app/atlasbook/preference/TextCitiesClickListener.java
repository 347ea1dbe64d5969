package com.jalnetec.app.atlasbook.preference;

import android.view.View;

/** The 3D cities row opens the list of cities to choose from. */
class TextCitiesClickListener implements View.OnClickListener {
    private final BaseCityActivity activity;

    TextCitiesClickListener(BaseCityActivity activity) {
        this.activity = activity;
    }

    public void onClick(View v) {
        activity.startActivity(activity.createCityListIntent());
    }
}
