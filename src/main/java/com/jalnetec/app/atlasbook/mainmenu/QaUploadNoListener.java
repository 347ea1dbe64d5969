/*
 * Declining the QA upload exits at once: the main screen finishes and the core gets the exit
 * request with shutdownFromMasterClear, the same steps QaLogListener takes after an upload.
 */
package com.jalnetec.app.atlasbook.mainmenu;

import android.content.DialogInterface;

import com.jalnetec.app.atlasbook.core.AppContext;

/** No QA log upload: the app shuts down. */
class QaUploadNoListener implements DialogInterface.OnClickListener {

    private final MainViewActivity activity;

    QaUploadNoListener(MainViewActivity activity) {
        this.activity = activity;
    }

    public void onClick(DialogInterface dialog, int which) {
        activity.finish();
        AppContext.getInstance(activity).handleRequest(AppContext.MAIN_VIEW_EXIT,
                new Object[] { Boolean.valueOf(activity.shutdownFromMasterClear) }, null);
    }
}
