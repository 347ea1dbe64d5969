package com.jalnetec.app.atlasbook.navigation;

import android.app.Activity;
import android.content.Context;
import android.view.WindowManager;

/**
 * Keeps the screen lit while the navigator runs: while active, the navigation screen's window keeps
 * the screen on; inactive, the screen times out again as the device says.
 */
class ScreenKeeper {

    private static ScreenKeeper instance;

    private boolean active;

    static synchronized ScreenKeeper getInstance() {
        if (instance == null) {
            instance = new ScreenKeeper();
        }
        return instance;
    }

    void setActive(Context context, boolean active) {
        this.active = active;
        refreshKeep(context);
    }

    /** Applies the keep state to the screen's window again (a new window, or after the state changed). */
    void refreshKeep(Context context) {
        if (!(context instanceof Activity)) {
            return;
        }
        if (active) {
            ((Activity) context).getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        } else {
            ((Activity) context).getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        }
    }
}
