package com.jalnetec.app.nexgen.resources;

/**
 * Where the app stands for the user: in front, or behind another app with or without a
 * navigation session running (the background notification says which).
 */
public enum AppState {
    APP_FOREGROUND,
    APP_BACKGROUND,
    APP_BACKGROUND_WITH_NAV
}
