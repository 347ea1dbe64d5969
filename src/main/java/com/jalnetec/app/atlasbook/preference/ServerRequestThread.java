package com.jalnetec.app.atlasbook.preference;

/** Leaves the screen's start at once: the privacy mode's request begins from the main loop. */
class ServerRequestThread extends Thread {
    private final PrivacySettingActivity activity;

    ServerRequestThread(PrivacySettingActivity activity) {
        this.activity = activity;
    }

    public void run() {
        activity.mainHandler.post(new Runnable() {
            public void run() {
                activity.startServerHandler();
            }
        });
    }
}
