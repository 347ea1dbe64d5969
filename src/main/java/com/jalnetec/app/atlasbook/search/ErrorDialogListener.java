package com.jalnetec.app.atlasbook.search;

import android.content.DialogInterface;

/** OK on the weather screen's error: there is nothing to show, so the screen closes. */
class ErrorDialogListener implements DialogInterface.OnClickListener {
    private final WeatherResultActivity screen;

    ErrorDialogListener(WeatherResultActivity screen) {
        this.screen = screen;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        screen.finish();
    }
}
