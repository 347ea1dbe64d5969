package com.jalnetec.app.atlasbook.mainmenu;

/** Location is there after the screen was started by an intent: as FocusSyncCallback. */
class IntentSyncCallback extends FocusSyncCallback {

    IntentSyncCallback(MainViewActivity activity) {
        super(activity);
    }
}
