/*
 * Runs on the main thread. The wait dialog is put up before the request starts, and the answer
 * goes to the activity's serverHandler, which must also be an ActivityCallback for the cast to
 * hold.
 */
package com.jalnetec.app.atlasbook.preference;

import com.jalnetec.app.atlasbook.core.ActivityCallback;
import com.jalnetec.app.atlasbook.core.request.ValuesRequest;
import com.jalnetec.nb.data.Pair;

/** Shows "getting privacy mode" and asks the server for the account's privacy value. */
class ServerRequestRunnable implements Runnable {
    private final PrivacySettingActivity activity;

    ServerRequestRunnable(PrivacySettingActivity activity) {
        this.activity = activity;
    }

    public void run() {
        activity.showDialog(PrivacySettingActivity.DIALOG_GETTING_MODE);
        // The single key is paired with null, so this is a read of that value. 0 is the request
        // id, which the handler does not look at.
        new ValuesRequest(ValuesRequest.GET, new Pair[] { new Pair(PrivacyManager.KEY, null) }, 0,
                (ActivityCallback) activity.serverHandler).start();
    }
}
