package com.jalnetec.app.atlasbook.preference;

import com.jalnetec.app.atlasbook.listener.FilesetDownloadListener;
import com.jalnetec.nb.NBException;

/**
 * Follows the screen's fileset download on the UI thread: the first progress swaps the wait
 * dialog for the progress dialog, the end closes the screen, an error shows the error dialog.
 * Nothing shows once the screen is gone or the user cancelled.
 */
class DownloadCallback implements FilesetDownloadListener {
    private final DownloadFilesetPreferenceActivity activity;

    DownloadCallback(DownloadFilesetPreferenceActivity activity) {
        this.activity = activity;
    }

    private boolean stopped() {
        return activity.destroyed || activity.cancelRequested;
    }

    /** result: the percent done while the download runs; anything else, the download ended. */
    public void onResult(int requestId, Object result) {
        if (result instanceof Integer && ((Integer) result).intValue() < 100) {
            onProgress(((Integer) result).intValue());
        } else {
            onComplete();
        }
    }

    public void onError(int requestId, Exception error) {
        onError(error instanceof NBException ? (NBException) error : new NBException(NBException.INTERNAL_ERROR, String.valueOf(error)));
    }

    void onProgress(final int percent) {
        activity.runOnUiThread(new Runnable() {
            public void run() {
                if (stopped()) {
                    return;
                }
                if (activity.progressDialog == null || !activity.progressDialog.isShowing()) {
                    activity.removeDialog(DownloadFilesetPreferenceActivity.WAIT_DIALOG);
                    activity.showDownloadDialog();
                }
                activity.updateProgress(percent);
            }
        });
    }

    void onComplete() {
        activity.runOnUiThread(new Runnable() {
            public void run() {
                activity.resultReady = true;
                if (stopped()) {
                    return;
                }
                activity.removeDialog(DownloadFilesetPreferenceActivity.WAIT_DIALOG);
                activity.removeDialog(DownloadFilesetPreferenceActivity.PROGRESS_DIALOG);
                activity.finish();
            }
        });
    }

    void onError(final NBException error) {
        activity.runOnUiThread(new Runnable() {
            public void run() {
                if (stopped()) {
                    return;
                }
                activity.error = error;
                activity.removeDialog(DownloadFilesetPreferenceActivity.WAIT_DIALOG);
                activity.removeDialog(DownloadFilesetPreferenceActivity.PROGRESS_DIALOG);
                activity.showDialog(DownloadFilesetPreferenceActivity.LOADING_DIALOG);
            }
        });
    }
}
