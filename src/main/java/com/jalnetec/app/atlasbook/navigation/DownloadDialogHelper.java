/*
 * Builds the dialogs the country-data download screen shows, each wired back to that activity:
 * cancelling the progress marks the screen cancelled and finishes it, OK after success finishes
 * it, and after a failure Yes restarts the flow while No finishes.
 */
package com.jalnetec.app.atlasbook.navigation;

import android.app.Dialog;
import android.content.DialogInterface;

import com.jalnetec.app.util.DialogFactory;
import com.vznavigator.Tablet.R;

/**
 * The dialogs of the country-data download: its progress (cancelling it leaves the screen), the
 * download done, and the download failed with a second try offered.
 */
class DownloadDialogHelper {
    private final DownloadDialogActivity activity;

    DownloadDialogHelper(DownloadDialogActivity activity) {
        this.activity = activity;
    }

    Dialog createProgressDialog() {
        return DialogFactory.createProgressDialog(activity, R.string.IDS_DOWNLOADING_DATA,
                new DialogInterface.OnCancelListener() {
                    public void onCancel(DialogInterface dialog) {
                        // The flag is set before finishing so that a request result arriving later
                        // is dropped by DownloadCallback, which checks it and then shows no
                        // further dialog.
                        activity.cancelled = true;
                        activity.finish();
                    }
                });
    }

    Dialog createInfoDialog() {
        return DialogFactory.createBuilder(activity, false).setMessage(R.string.IDS_DOWNLOAD_COMPLETE)
                .setPositiveButton(R.string.IDS_OK, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        // The success dialog offers only this button, and it closes the whole
                        // screen.
                        activity.finish();
                    }
                }).create();
    }

    /** Yes tries the flow again, No leaves. */
    Dialog createConfirmDialog() {
        return DialogFactory.createBuilder(activity, false).setMessage(R.string.IDS_DOWNLOAD_FAILED)
                .setPositiveButton(R.string.IDS_YES, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        // The screen is not finished here, so it stays open for the new attempt
                        // started by startFlow.
                        activity.startFlow();
                    }
                }).setNegativeButton(R.string.IDS_NO, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        activity.finish();
                    }
                }).create();
    }
}
