package com.jalnetec.app.atlasbook.preference;

import android.preference.ListPreference;
import android.preference.Preference;

/** The home screen choice: the summary shows the newly chosen entry in place of the one shown before. */
class HomeChangeListener implements Preference.OnPreferenceChangeListener {
    private final DisplayPreferenceScreen activity;
    private CharSequence entry;

    HomeChangeListener(DisplayPreferenceScreen activity, CharSequence entry) {
        this.activity = activity;
        this.entry = entry;
    }

    public boolean onPreferenceChange(Preference preference, Object newValue) {
        ListPreference list = (ListPreference) preference;
        int index = list.findIndexOfValue(String.valueOf(newValue));
        if (index >= 0) {
            entry = list.getEntries()[index];
        }
        list.setSummary(entry);
        return true;
    }
}
