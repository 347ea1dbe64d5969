package com.jalnetec.app.atlasbook.mainmenu;

import com.jalnetec.app.atlasbook.core.App2AppSession;
import com.jalnetec.app.atlasbook.core.AppContext;

/** Location is there: the app-to-app command that started the screen runs, and the menu is on again. */
class FocusSyncCallback implements Runnable {

    private final MainViewActivity activity;

    FocusSyncCallback(MainViewActivity activity) {
        this.activity = activity;
    }

    public void run() {
        App2AppSession session = AppContext.getInstance(activity).getApp2AppSession();
        if (session.isActive()) {
            AppContext.getInstance(activity).postEvent(App2AppSession.EVENT_COMMAND,
                    new Object[] { new java.util.Hashtable(session.getSessionData()) }, null);
            session.end();
        }
        activity.menuController.enable();
    }
}
