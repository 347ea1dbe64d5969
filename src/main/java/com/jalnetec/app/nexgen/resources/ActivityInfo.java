package com.jalnetec.app.nexgen.resources;

/**
 * The screens the engine tells apart (ActivityStack maps each activity class to one).
 */
public enum ActivityInfo {
    STARTUP_SCREEN,
    MAIN_SCREEN,
    PREFERENCE_SCREEN,
    ROUTE_OPTIONS_SCREEN,
    PLACE_SELECTOR_SCREEN,
    FEED_BACK_SCREEN
}
