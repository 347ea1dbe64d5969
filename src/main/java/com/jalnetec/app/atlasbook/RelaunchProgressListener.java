/*
 * Writes the fileset download's progress and failure to the log, tagged with the idle screen; it
 * changes no state and shows nothing to the user.
 */
package com.jalnetec.app.atlasbook;

import com.jalnetec.app.atlasbook.core.ActivityCallback;
import com.jalnetec.app.util.log.Logger;

/** Follows the map content download the relaunched app waits for. */
class RelaunchProgressListener implements ActivityCallback {

    private final BlankIdleActivity activity;

    RelaunchProgressListener(BlankIdleActivity activity) {
        this.activity = activity;
    }

    public void onResult(int requestId, Object percent) {
        // The percent is appended as is, so an Integer 40 logs "fileset download 40%".
        Logger.info(activity, "fileset download " + percent + "%");
    }

    public void onError(int requestId, Exception error) {
        Logger.error(activity, "fileset download: " + error.getMessage());
    }
}
