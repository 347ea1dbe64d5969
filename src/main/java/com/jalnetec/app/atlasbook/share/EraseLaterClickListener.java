package com.jalnetec.app.atlasbook.share;

import android.view.View;

/** Erase later on a full inbox: goes back to the app that was in front and closes the notice. */
class EraseLaterClickListener implements View.OnClickListener {
    private final NotificationMessageScreen screen;

    EraseLaterClickListener(NotificationMessageScreen screen) {
        this.screen = screen;
    }

    @Override
    public void onClick(View v) {
        screen.launchRecentApp();
        screen.finish();
    }
}
