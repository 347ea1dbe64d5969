package com.jalnetec.app.atlasbook.core.callback;

/** Hears the user's answer on the privacy screen (allow or deny). */
public interface PrivacyCallback {
    void onResult(int state);
}
