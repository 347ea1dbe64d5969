/*
 * Moves the update check's reply onto the UI thread and replaces dialog 1008 with the answer: a
 * non-empty String becomes the text of offer dialog 1009, anything else shows dialog 1010, and an
 * error shows dialog 1002.
 */
package com.jalnetec.app.atlasbook.mainmenu;

import com.jalnetec.app.atlasbook.core.ActivityCallback;

import com.vznavigator.Tablet.R;

/** The update check ended: an offer (its text) shows, or "up to date". */
class UpdateCheckCallback implements ActivityCallback {

    private final MainViewActivity activity;

    UpdateCheckCallback(MainViewActivity activity) {
        this.activity = activity;
    }

    public void onResult(final int requestId, final Object result) {
        activity.runOnUiThread(new Runnable() {
            public void run() {
                activity.removeDialog(1008);
                // Null, an empty string and any non-String result all count as no update; for
                // example, "" shows dialog 1010.
                if (result instanceof String && ((String) result).length() > 0) {
                    activity.setDialogTitle(activity.getString(R.string.IDS_UPDATE));
                    // The title, the text and both button labels are handed to the activity before
                    // dialog 1009 is shown.
                    activity.setDialogContent((String) result, activity.getString(R.string.IDS_YES),
                            activity.getString(R.string.IDS_NO));
                    activity.showDialog(1009);
                } else {
                    activity.showDialog(1010);
                }
            }
        });
    }

    public void onError(int requestId, Exception error) {
        activity.runOnUiThread(new Runnable() {
            public void run() {
                activity.removeDialog(1008);
                activity.showDialog(1002);
            }
        });
    }
}
