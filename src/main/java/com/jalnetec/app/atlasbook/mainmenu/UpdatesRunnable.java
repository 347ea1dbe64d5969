package com.jalnetec.app.atlasbook.mainmenu;

/** Shows the content updates dialog (on the screen's thread). */
class UpdatesRunnable implements Runnable {

    private final MainViewActivity activity;

    UpdatesRunnable(MainViewActivity activity) {
        this.activity = activity;
    }

    public void run() {
        activity.showDialog(1007);
    }
}
