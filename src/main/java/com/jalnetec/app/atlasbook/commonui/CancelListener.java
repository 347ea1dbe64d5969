package com.jalnetec.app.atlasbook.commonui;

import android.content.DialogInterface;

import com.jalnetec.app.atlasbook.core.AppContext;

/** No choice made: the geocode waiting for it is cancelled and the chooser closes. */
class CancelListener implements DialogInterface.OnCancelListener {

    private final GeocodeChooseActivity activity;

    CancelListener(GeocodeChooseActivity activity) {
        this.activity = activity;
    }

    public void onCancel(DialogInterface dialog) {
        AppContext.getInstance().getGeocodeController().cancelGeocode();
        activity.setResult(android.app.Activity.RESULT_CANCELED);
        activity.finish();
    }
}
