/*
 * Ends the app after the QA log upload on the UI thread: it removes dialog 1004, finishes the main
 * screen and sends the exit request carrying shutdownFromMasterClear.
 */
package com.jalnetec.app.atlasbook.mainmenu;

import com.jalnetec.app.atlasbook.core.AppContext;
import com.jalnetec.debug.QALogUploadListener;

/** The QA log upload ended: the app shuts down as asked. */
class QaLogListener implements QALogUploadListener {

    private final MainViewActivity activity;

    QaLogListener(MainViewActivity activity) {
        this.activity = activity;
    }

    /**
     * The success flag is not read, so a failed upload exits just as a successful one does.
     */
    public void onUploadComplete(boolean success) {
        activity.runOnUiThread(new Runnable() {
            public void run() {
                activity.removeDialog(1004);
                activity.finish();
                AppContext.getInstance(activity).handleRequest(AppContext.MAIN_VIEW_EXIT,
                        new Object[] { Boolean.valueOf(activity.shutdownFromMasterClear) }, null);
            }
        });
    }
}
