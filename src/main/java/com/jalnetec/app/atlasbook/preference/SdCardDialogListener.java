package com.jalnetec.app.atlasbook.preference;

import android.content.DialogInterface;

/** OK on "SD card unavailable" closes the city list: nothing can be downloaded. */
class SdCardDialogListener implements DialogInterface.OnClickListener {
    private final CityListActivity activity;

    SdCardDialogListener(CityListActivity activity) {
        this.activity = activity;
    }

    public void onClick(DialogInterface dialog, int which) {
        activity.finish();
    }
}
