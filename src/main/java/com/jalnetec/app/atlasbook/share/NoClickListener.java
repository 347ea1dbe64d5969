package com.jalnetec.app.atlasbook.share;

import android.view.View;

/** No on a new message: goes back to the app that was in front and closes the notice. */
class NoClickListener implements View.OnClickListener {
    private final NotificationMessageScreen screen;

    NoClickListener(NotificationMessageScreen screen) {
        this.screen = screen;
    }

    @Override
    public void onClick(View v) {
        screen.launchRecentApp();
        screen.finish();
    }
}
