package com.jalnetec.app.nexgen.resources;

/**
 * What started the app: the launcher, a notification or another app.
 */
public enum LaunchSource {
    LAUNCHER,
    NOTIFICATION,
    APP2APP
}
