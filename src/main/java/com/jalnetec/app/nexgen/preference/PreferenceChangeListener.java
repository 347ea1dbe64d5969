package com.jalnetec.app.nexgen.preference;

/**
 * Told by the app's list and switch preferences each time the user changes one of them.
 */
public interface PreferenceChangeListener {
    void onPreferenceChanged();
}
