package com.jalnetec.app.atlasbook.search;

import android.content.DialogInterface;

/** The weather progress closed: the screen keeps no handle on it any more. */
class ProgressDismissListener implements DialogInterface.OnDismissListener {
    private final WeatherResultActivity screen;

    ProgressDismissListener(WeatherResultActivity screen) {
        this.screen = screen;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        screen.progressDialog = null;
    }
}
