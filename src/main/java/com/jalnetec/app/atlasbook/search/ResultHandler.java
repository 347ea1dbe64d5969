package com.jalnetec.app.atlasbook.search;

import android.os.Handler;
import android.os.Message;

/**
 * The weather screen's handler: the progress closes; a search that filled the weather (what 0) is
 * shown, a failed one (what 2) shows the error dialog.
 */
class ResultHandler extends Handler {
    private final WeatherResultActivity screen;

    ResultHandler(WeatherResultActivity screen) {
        this.screen = screen;
    }

    @Override
    public void handleMessage(Message msg) {
        screen.removeDialog(1);
        if (msg.what == 0) {
            screen.showResultView(0);
        } else {
            screen.showDialog(2);
        }
    }
}
