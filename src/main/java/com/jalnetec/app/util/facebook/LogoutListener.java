package com.jalnetec.app.util.facebook;

/** Told once the Facebook session has been cleared. */
public interface LogoutListener {
    void onLogout();
}
