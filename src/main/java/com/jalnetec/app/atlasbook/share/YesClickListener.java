package com.jalnetec.app.atlasbook.share;

import android.view.View;

/** Yes on a new message: opens the app's message inbox and closes the notice. */
class YesClickListener implements View.OnClickListener {
    private final NotificationMessageScreen screen;

    YesClickListener(NotificationMessageScreen screen) {
        this.screen = screen;
    }

    @Override
    public void onClick(View v) {
        screen.openSmsInbox();
        screen.finish();
    }
}
