package com.jalnetec.app.util.facebook;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import java.util.HashMap;
import java.util.Map;

/**
 * One Facebook session an application id. Login goes to Android's own browser intent with the
 * OAuth dialog address; the access token comes back in the result intent (extra or fragment
 * "access_token"), and the login listener is told with the result's values. No Facebook library is
 * used.
 */
public class FacebookSession {
    /** Request code of the login dialog's activity result. */
    public static final int LOGIN_REQUEST_CODE = 32665;

    private static final String DIALOG_URL = "https://m.facebook.com/dialog/oauth";
    private static final String REDIRECT_URL = "fbconnect://success";

    private static final Map<String, FacebookSession> SESSIONS = new HashMap<String, FacebookSession>();

    private final String appId;
    private String accessToken;
    private LoginListener pendingLogin;

    private FacebookSession(String appId) {
        this.appId = appId;
    }

    /** The session of this application id, made the first time. */
    public static synchronized FacebookSession forApp(String appId) {
        FacebookSession session = SESSIONS.get(appId);
        if (session == null) {
            session = new FacebookSession(appId);
            SESSIONS.put(appId, session);
        }
        return session;
    }

    public synchronized boolean isLoggedIn() {
        return accessToken != null && accessToken.length() > 0;
    }

    public synchronized String getAccessToken() {
        return accessToken;
    }

    /** The address of the login dialog that grants these permissions. */
    public Uri getLoginUri(String[] permissions) {
        StringBuilder scope = new StringBuilder();
        for (int i = 0; permissions != null && i < permissions.length; i++) {
            if (i > 0) {
                scope.append(',');
            }
            scope.append(permissions[i]);
        }
        return Uri.parse(DIALOG_URL).buildUpon().appendQueryParameter("client_id", appId)
                .appendQueryParameter("redirect_uri", REDIRECT_URL).appendQueryParameter("type", "user_agent")
                .appendQueryParameter("display", "touch").appendQueryParameter("scope", scope.toString()).build();
    }

    /** Logs in with a key the login page gave the user (the activation screen). */
    public synchronized void activate(String accessToken) {
        this.accessToken = accessToken;
    }

    /** Opens the login dialog for these permissions; the result comes to handleActivityResult. */
    public void login(Activity activity, String[] permissions, LoginListener listener) {
        Uri uri = getLoginUri(permissions);
        synchronized (this) {
            pendingLogin = listener;
        }
        try {
            activity.startActivityForResult(new Intent(Intent.ACTION_VIEW, uri), LOGIN_REQUEST_CODE);
        } catch (ActivityNotFoundException e) {
            synchronized (this) {
                pendingLogin = null;
            }
        }
    }

    /** Takes the login dialog's result: an access token ends the login and tells its listener. */
    public void handleActivityResult(int requestCode, int resultCode, Intent data) {
        LoginListener listener;
        Bundle values = new Bundle();
        synchronized (this) {
            if (requestCode != LOGIN_REQUEST_CODE || pendingLogin == null) {
                return;
            }
            listener = pendingLogin;
            pendingLogin = null;
            if (resultCode == Activity.RESULT_OK && data != null) {
                String token = data.getStringExtra("access_token");
                if (token == null && data.getData() != null) {
                    String fragment = data.getData().getFragment();
                    if (fragment != null) {
                        token = Uri.parse("x:?" + fragment).getQueryParameter("access_token");
                    }
                }
                if (token != null) {
                    accessToken = token;
                    values.putString("access_token", token);
                }
            }
        }
        listener.onComplete(values);
    }

    /**
     * The login dialog is the browser's own activity, which keeps itself across a turn of the
     * screen; the pending login stays until its result comes back.
     */
    public void handleConfigurationChanged() {
    }

    /** Forgets the access token, and the browser's Facebook cookies with it. */
    public void logout(Context context) {
        synchronized (this) {
            accessToken = null;
            pendingLogin = null;
        }
        if (context != null) {
            try {
                android.webkit.CookieManager.getInstance().removeAllCookies(null);
            } catch (RuntimeException e) {
                // no web view on this device: nothing is kept
            }
        }
    }
}
