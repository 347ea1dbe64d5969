package com.jalnetec.app.util.facebook;

import android.content.Context;

/**
 * Ends a Facebook session off the caller's thread and then tells the listener, which may run off the
 * UI thread.
 */
public class FacebookLogoutRunner {
    private final FacebookSession session;

    public FacebookLogoutRunner(FacebookSession session) {
        this.session = session;
    }

    public void logout(final Context context, final LogoutListener listener) {
        new Thread("facebook-logout") {
            @Override
            public void run() {
                session.logout(context);
                if (listener != null) {
                    listener.onLogout();
                }
            }
        }.start();
    }
}
