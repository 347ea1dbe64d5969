package com.jalnetec.app.atlasbook.share;

import android.content.DialogInterface;

/** "Log into Facebook" on the status screen: the share screen opens and starts the login. */
class LoginListener implements DialogInterface.OnClickListener {
    private final FacebookUpdateActivity screen;

    LoginListener(FacebookUpdateActivity screen) {
        this.screen = screen;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        screen.openShareScreen("fb_login_flag");
    }
}
