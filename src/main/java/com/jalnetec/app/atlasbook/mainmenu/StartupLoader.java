/*
 * Runs the blocking start-up loads on its own named thread: it restores saved data, loads the root
 * category, then posts to the UI thread to set both ready flags and run the waiting work.
 */
package com.jalnetec.app.atlasbook.mainmenu;

import com.jalnetec.app.atlasbook.core.AppContext;

/** Loads what the main screen starts with (the user's data, the categories) off its thread. */
class StartupLoader extends Thread {

    private final MainViewActivity activity;

    StartupLoader(MainViewActivity activity) {
        super("StartupLoader");
        this.activity = activity;
    }

    public void run() {
        AppContext.getInstance(activity).restoreData();
        AppContext.getInstance(activity).getCategoryManager().getRootCategory();
        // The flags are changed only on the UI thread, where the other callbacks also set them.
        activity.runOnUiThread(new Runnable() {
            public void run() {
                activity.coreReady = true;
                activity.contentReady = true;
                activity.runReadyAction();
                activity.checkCityUpdates();
            }
        });
    }
}
