package com.jalnetec.app.nexgen.resources.callbacks;

/**
 * Where the settings screens read and write the user's settings, and tell of a setting tapped.
 */
public interface PreferenceListener {
    String getString(String key, String defValue);

    void putString(String key, String value);

    boolean getBoolean(String key, boolean defValue);

    void putBoolean(String key, boolean value);

    boolean contains(String key);

    /** A setting's value as text. */
    String getValue(String key, String defValue);

    /** Stores a setting's new value (as the settings screen hands it over) and applies it. */
    void saveValue(String key, Object value);

    void onPreferenceClicked(String key);
}
