package com.jalnetec.app.atlasbook;

/** What the app asks Facebook for: posting the user's status with a place. */
public final class FacebookConfig {
    public static final String[] PERMISSIONS = { "publish_stream" };

    private FacebookConfig() {
    }
}
