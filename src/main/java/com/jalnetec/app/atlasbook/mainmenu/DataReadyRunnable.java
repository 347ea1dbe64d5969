package com.jalnetec.app.atlasbook.mainmenu;

/** The data the main screen waits for is there: the waiting action runs. */
class DataReadyRunnable implements Runnable {

    private final MainViewActivity activity;

    DataReadyRunnable(MainViewActivity activity) {
        this.activity = activity;
    }

    public void run() {
        activity.dataReady = true;
        activity.runReadyAction();
    }
}
