/*
 * OK on the download screen's cancelled-request dialog finishes the whole screen, not just the
 * dialog.
 */
package com.jalnetec.app.atlasbook.preference;

import android.content.DialogInterface;

/** OK on "request cancelled" closes the download screen. */
class CanceledOkListener implements DialogInterface.OnClickListener {
    private final DownloadFilesetPreferenceActivity activity;

    CanceledOkListener(DownloadFilesetPreferenceActivity activity) {
        this.activity = activity;
    }

    /**
     * The which index is ignored, so any button wired to this listener closes the screen.
     */
    public void onClick(DialogInterface dialog, int which) {
        activity.finish();
    }
}
