package com.jalnetec.app.nexgen.widget;

import com.jalnetec.app.nexgen.MainActivity;

/**
 * Passes the search controller's app-wide state to the main screen: touch blocking while a
 * transition runs, the no-GPS flag and the search box buttons.
 */
public class AppStateListener {
    private final MainActivity activity;

    public AppStateListener(MainActivity activity) {
        this.activity = activity;
    }

    public void setTouchBlocked(boolean blocked) {
        activity.setTouchBlocked(blocked);
    }

    public void setGpsFlagVisible(boolean visible) {
        activity.setGpsFlagVisible(visible);
    }

    public void updateSearchBoxButtons() {
        activity.updateSearchBoxButtons();
    }
}
