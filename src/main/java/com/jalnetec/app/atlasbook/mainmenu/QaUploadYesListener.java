/*
 * Accepting the QA upload shows dialog 1004 and sends the upload request to the core; either
 * outcome goes to a fresh QaLogListener from the activity, which closes the dialog and exits.
 */
package com.jalnetec.app.atlasbook.mainmenu;

import android.content.DialogInterface;

import com.jalnetec.app.atlasbook.core.ActivityCallback;
import com.jalnetec.app.atlasbook.core.AppContext;

/** Upload the QA log before the app shuts down (the upload request of the core). */
class QaUploadYesListener implements DialogInterface.OnClickListener {

    static final int QA_LOG_UPLOAD = 4004;

    private final MainViewActivity activity;

    QaUploadYesListener(MainViewActivity activity) {
        this.activity = activity;
    }

    public void onClick(DialogInterface dialog, int which) {
        activity.showDialog(1004);
        // The callback may run off the UI thread; QaLogListener moves its own work onto that
        // thread.
        AppContext.getInstance(activity).sendRequest(QA_LOG_UPLOAD, null, new ActivityCallback() {
            public void onResult(int requestId, Object result) {
                activity.createQaLogListener().onUploadComplete(true);
            }

            public void onError(int requestId, Exception error) {
                activity.createQaLogListener().onUploadComplete(false);
            }
        });
    }
}
