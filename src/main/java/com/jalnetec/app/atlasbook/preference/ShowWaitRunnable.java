package com.jalnetec.app.atlasbook.preference;

/** Shows the wait dialog while the download starts, unless the screen is closing. */
class ShowWaitRunnable implements Runnable {
    private final DownloadFilesetPreferenceActivity activity;

    ShowWaitRunnable(DownloadFilesetPreferenceActivity activity) {
        this.activity = activity;
    }

    public void run() {
        if (!activity.isFinishing()) {
            activity.showDialog(DownloadFilesetPreferenceActivity.WAIT_DIALOG);
        }
    }
}
