/*
 * Moves the content sync's outcome onto the UI thread. Success marks data and content ready,
 * records a 0 in syncResults, hides dialog 1000 and resumes the waiting work; failure clears
 * dataSyncStarted and shows dialog 1002.
 */
package com.jalnetec.app.atlasbook.mainmenu;

import com.jalnetec.app.atlasbook.core.ActivityCallback;

/** The content sync ended: the screen has its data; the outcome shows if the sync was asked for. */
class ContentSyncCallback implements ActivityCallback {

    private final MainViewActivity activity;

    ContentSyncCallback(MainViewActivity activity) {
        this.activity = activity;
    }

    public void onResult(final int requestId, final Object result) {
        activity.runOnUiThread(new Runnable() {
            public void run() {
                activity.dataReady = true;
                activity.contentReady = true;
                activity.syncResults.add(Integer.valueOf(0));
                activity.removeDialog(1000);
                // Both flags are set before runReadyAction so that it sees the data as ready; the
                // city update check comes after it.
                activity.runReadyAction();
                activity.checkCityUpdates();
            }
        });
    }

    public void onError(int requestId, Exception error) {
        activity.runOnUiThread(new Runnable() {
            public void run() {
                activity.dataSyncStarted = false;
                activity.removeDialog(1000);
                activity.showDialog(1002);
            }
        });
    }
}
