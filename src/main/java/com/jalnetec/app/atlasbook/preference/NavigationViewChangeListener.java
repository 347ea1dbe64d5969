/*
 * Keeps the navigation view list's summary on the entry whose value was just chosen.
 */
package com.jalnetec.app.atlasbook.preference;

import android.preference.ListPreference;
import android.preference.Preference;

/** The navigation view choice: the summary shows the entry chosen. */
class NavigationViewChangeListener implements Preference.OnPreferenceChangeListener {
    private final DisplayPreferenceScreen activity;

    NavigationViewChangeListener(DisplayPreferenceScreen activity) {
        this.activity = activity;
    }

    /**
     * findIndexOfValue gives -1 for a value not in the list, and then the summary is cleared to
     * null rather than kept. Returning true lets the new value be stored.
     */
    public boolean onPreferenceChange(Preference preference, Object newValue) {
        ListPreference list = (ListPreference) preference;
        int index = list.findIndexOfValue(String.valueOf(newValue));
        list.setSummary(index >= 0 ? list.getEntries()[index] : null);
        return true;
    }
}
