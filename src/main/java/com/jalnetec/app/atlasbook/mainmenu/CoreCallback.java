/*
 * Moves the core start-up outcome onto the UI thread: success sets coreReady before calling
 * runReadyAction, so the waiting action sees the core as ready; failure shows dialog 1002 and
 * leaves coreReady unchanged.
 */
package com.jalnetec.app.atlasbook.mainmenu;

import com.jalnetec.app.atlasbook.core.ActivityCallback;

/** The core is ready: the action waiting for it runs. */
class CoreCallback implements ActivityCallback {

    private final MainViewActivity activity;

    CoreCallback(MainViewActivity activity) {
        this.activity = activity;
    }

    public void onResult(final int requestId, final Object result) {
        activity.runOnUiThread(new Runnable() {
            public void run() {
                activity.coreReady = true;
                activity.runReadyAction();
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
