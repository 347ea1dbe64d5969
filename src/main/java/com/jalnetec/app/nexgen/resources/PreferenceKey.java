package com.jalnetec.app.nexgen.resources;

/**
 * Keys of the app's own boolean settings (screen tooltips, tutorial state), each with the name it
 * is stored under and its value before the user changes it.
 */
public enum PreferenceKey {
    MAIN_SCREEN_TOOLTIP("main_screen_tooltip", true),
    FAVORITE_SCREEN_TOOLTIP("favorite_screen_tooltip", true),
    EXPLORE_SCREEN_TOOLTIP("explore_screen_tooltip", true),
    SHOW_TUTORIAL_TIPS("show_tutorial_tips", true),
    RESET_TOOLTIPS("reset_tooltips", false),
    TUTORIAL_SHOWN("tutorial_shown", false),
    TUTORIAL_ACTIVE("tutorial_active", false);

    private final String key;
    private final boolean defaultValue;

    PreferenceKey(String key, boolean defaultValue) {
        this.key = key;
        this.defaultValue = defaultValue;
    }

    public String getKey() {
        return key;
    }

    public boolean getDefaultValue() {
        return defaultValue;
    }
}
