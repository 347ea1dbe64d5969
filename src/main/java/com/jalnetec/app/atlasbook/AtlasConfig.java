package com.jalnetec.app.atlasbook;

/**
 * The build's configuration: the speech engine the voice screens use, and whether this is an
 * internal build (its own app-to-app action, no test menus filtered) with debug tools.
 */
public final class AtlasConfig {

    public static int speechEngine = SpeechEngine.nuance;

    /** How the navigation view shows a trip: 1 turns the camera with the car, 0 keeps north up. */
    public static int TRIP_OVERLAY_MODE = 1;

    private AtlasConfig() {
    }

    /** Set with the system property atlasbook.internal=true. */
    public static boolean isInternalBuild() {
        return Boolean.getBoolean("atlasbook.internal");
    }

    public static boolean isDebugEnabled() {
        return isInternalBuild();
    }

    /** A release build hides the test menu entries. */
    public static boolean isTestMenuFiltered() {
        return !isInternalBuild();
    }

    /** The categories whose places a pedestrian route shows along it (matched within a place's codes). */
    public static final String[] POI_CATEGORY_CODES = {"AA", "AE", "AH", "ADB"};
}
