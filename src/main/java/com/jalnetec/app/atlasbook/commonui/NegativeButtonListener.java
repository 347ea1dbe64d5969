package com.jalnetec.app.atlasbook.commonui;

import android.content.DialogInterface;

import com.jalnetec.app.atlasbook.core.AppContext;

/** No choice made: the geocode waiting for it is cancelled and the chooser closes. */
class NegativeButtonListener implements DialogInterface.OnClickListener {

    private final GeocodeChooseActivity activity;

    NegativeButtonListener(GeocodeChooseActivity activity) {
        this.activity = activity;
    }

    public void onClick(DialogInterface dialog, int which) {
        AppContext.getInstance().getGeocodeController().cancelGeocode();
        activity.setResult(android.app.Activity.RESULT_CANCELED);
        activity.finish();
    }
}
