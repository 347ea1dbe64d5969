/*
 * This does the same as the other cancelled-request handler: any button that uses it finishes the
 * download screen.
 */
package com.jalnetec.app.atlasbook.preference;

import android.content.DialogInterface;

/** OK on "request cancelled" closes the download screen. */
class CanceledPrepareListener implements DialogInterface.OnClickListener {
    private final DownloadFilesetPreferenceActivity activity;

    CanceledPrepareListener(DownloadFilesetPreferenceActivity activity) {
        this.activity = activity;
    }

    /**
     * The button index in which is not checked.
     */
    public void onClick(DialogInterface dialog, int which) {
        activity.finish();
    }
}
