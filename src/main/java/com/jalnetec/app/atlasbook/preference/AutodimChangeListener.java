package com.jalnetec.app.atlasbook.preference;

import android.preference.ListPreference;
import android.preference.Preference;

/**
 * The auto-dim choice: the summary shows the entry chosen and, once the choice is saved, the
 * night mode brightness entry shows or hides as the new brightness mode asks.
 */
class AutodimChangeListener implements Preference.OnPreferenceChangeListener {
    private final DisplayPreferenceScreen activity;

    AutodimChangeListener(DisplayPreferenceScreen activity) {
        this.activity = activity;
    }

    public boolean onPreferenceChange(Preference preference, Object newValue) {
        ListPreference list = (ListPreference) preference;
        int index = list.findIndexOfValue(String.valueOf(newValue));
        list.setSummary(index >= 0 ? list.getEntries()[index] : null);
        activity.getListView().post(new Runnable() {
            public void run() {
                activity.updateBrightnessPreference();
            }
        });
        return true;
    }
}
