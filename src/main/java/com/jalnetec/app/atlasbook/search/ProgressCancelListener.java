package com.jalnetec.app.atlasbook.search;

import android.content.DialogInterface;

/** Back while the weather is fetched: there is nothing to show, so the screen closes. */
class ProgressCancelListener implements DialogInterface.OnCancelListener {
    private final WeatherResultActivity screen;

    ProgressCancelListener(WeatherResultActivity screen) {
        this.screen = screen;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        screen.finish();
    }
}
