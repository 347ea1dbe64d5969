package com.jalnetec.app.atlasbook.share;

import android.view.View;

/** Erase now on a full inbox: erases the read messages and opens the app. */
class EraseNowClickListener implements View.OnClickListener {
    private final NotificationMessageScreen screen;

    EraseNowClickListener(NotificationMessageScreen screen) {
        this.screen = screen;
    }

    @Override
    public void onClick(View v) {
        screen.eraseMessagesAndOpenApp();
    }
}
