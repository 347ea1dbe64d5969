/*
 * Stand-in for the Facebook sign-in service that the older share screens log in to. The service
 * can't be had here, so this stand-in signs nobody in and calls no outside host: it has no login
 * page (the key page's address is empty), a login ends at once with no access token, an
 * activation key is refused, and every session stays logged out. The share screens' code runs
 * through it as it would through a real session.
 */
package com.jalnetec.app.util.facebook;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import java.util.HashMap;
import java.util.Map;

public class FacebookSession {

    private static final Map<String, FacebookSession> SESSIONS = new HashMap<String, FacebookSession>();

    private FacebookSession() {
    }

    /** The session of this application id, made the first time. */
    public static synchronized FacebookSession forApp(String appId) {
        FacebookSession session = SESSIONS.get(appId);
        if (session == null) {
            session = new FacebookSession();
            SESSIONS.put(appId, session);
        }
        return session;
    }

    /** Nobody is signed in here. */
    public boolean isLoggedIn() {
        return false;
    }

    public String getAccessToken() {
        return null;
    }

    /** There is no login page here: the address is empty, and no browser opens it. */
    public Uri getLoginUri(String[] permissions) {
        return Uri.EMPTY;
    }

    /** The key is refused: the session stays logged out. */
    public void activate(String accessToken) {
    }

    /** The login ends at once without an access token. */
    public void login(Activity activity, String[] permissions, LoginListener listener) {
        listener.onComplete(new Bundle());
    }

    /** No login is ever pending, so no result is taken. */
    public void handleActivityResult(int requestCode, int resultCode, Intent data) {
    }

    public void handleConfigurationChanged() {
    }

    /** Nothing is kept to forget. */
    public void logout(Context context) {
    }
}
