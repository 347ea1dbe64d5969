/*
 * Dispatches the main screen's messages by msg.what; ListenerFactory posts core results here with
 * their request id as what, and obj is not read.
 */
package com.jalnetec.app.atlasbook.mainmenu;

import android.os.Handler;
import android.os.Message;

import com.jalnetec.app.atlasbook.feature.FeatureManager;

/** The main screen's messages: sync (100), an alert (101), content updates (103), an offer (104). */
class MainViewHandler extends Handler {

    private final MainViewActivity activity;

    MainViewHandler(MainViewActivity activity) {
        this.activity = activity;
    }

    public void handleMessage(Message msg) {
        switch (msg.what) {
        case 100:
            // Message 100 asks for the SCCP feature with progress shown; the sync starts only once
            // SyncCallbackImpl is granted that feature.
            FeatureManager.getInstance().request("SCCP", new SyncCallbackImpl(activity, true),
                    FeatureManager.DEFAULT, FeatureManager.DEFAULT);
            break;
        case 101:
            activity.showDialog(1002);
            break;
        case 103:
            activity.showDialog(1007);
            break;
        case 104:
            activity.showDialog(1009);
            break;
        default:
            // Any other number goes to Handler's default, which ignores it.
            super.handleMessage(msg);
        }
    }
}
