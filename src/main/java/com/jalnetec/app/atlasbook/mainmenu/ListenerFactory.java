package com.jalnetec.app.atlasbook.mainmenu;

import com.jalnetec.app.atlasbook.core.ActivityCallback;

/** The core's events for the main screen go to its handler as messages of their number. */
class ListenerFactory implements ActivityCallback {

    private final MainViewActivity activity;

    ListenerFactory(MainViewActivity activity) {
        this.activity = activity;
    }

    public void onResult(final int requestId, final Object result) {
        activity.runOnUiThread(new Runnable() {
            public void run() {
                activity.uiHandler.obtainMessage(requestId, result).sendToTarget();
            }
        });
    }

    public void onError(int requestId, Exception error) {
        activity.runOnUiThread(new Runnable() {
            public void run() {
                activity.showDialog(1002);
            }
        });
    }
}
