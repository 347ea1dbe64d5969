/*
 * Handles cancel on the download wait dialog.
 */
package com.jalnetec.app.atlasbook.preference;

import android.content.DialogInterface;

import com.jalnetec.app.atlasbook.core.AppContext;

/** Back on the download's dialog cancels the download and says it was cancelled. */
class WaitCancelListener implements DialogInterface.OnCancelListener {
    private final DownloadFilesetPreferenceActivity activity;

    WaitCancelListener(DownloadFilesetPreferenceActivity activity) {
        this.activity = activity;
    }

    public void onCancel(DialogInterface dialog) {
        // The flag is set first, so it is already true when the downloads are cancelled and the
        // cancelled dialog opens.
        activity.cancelRequested = true;
        AppContext.getInstance().getFilesetController().cancelDownloads();
        activity.showDialog(DownloadFilesetPreferenceActivity.CANCELED_DIALOG);
    }
}
