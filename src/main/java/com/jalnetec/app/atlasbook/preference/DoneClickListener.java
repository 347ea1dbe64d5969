package com.jalnetec.app.atlasbook.preference;

import android.os.Environment;
import android.view.View;

/**
 * Done on the city list: without a mounted SD card nothing can be downloaded, so it says so;
 * otherwise it asks to confirm the chosen maps.
 */
class DoneClickListener implements View.OnClickListener {
    private final CityListActivity activity;

    DoneClickListener(CityListActivity activity) {
        this.activity = activity;
    }

    public void onClick(View v) {
        if (!Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            activity.showDialog(CityListActivity.SD_CARD_DIALOG);
        } else {
            activity.showDialog(CityListActivity.SELECTED_MAP_DIALOG);
        }
    }
}
