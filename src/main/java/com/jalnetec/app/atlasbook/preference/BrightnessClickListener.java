package com.jalnetec.app.atlasbook.preference;

import android.preference.Preference;
import android.provider.Settings;

/**
 * While the system adjusts the brightness by itself, a night mode level would be overridden: the
 * screen says so instead of opening the level dialog.
 */
class BrightnessClickListener implements Preference.OnPreferenceClickListener {
    private final DisplayPreferenceScreen activity;

    BrightnessClickListener(DisplayPreferenceScreen activity) {
        this.activity = activity;
    }

    public boolean onPreferenceClick(Preference preference) {
        int mode = Settings.System.getInt(activity.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS_MODE,
                Settings.System.SCREEN_BRIGHTNESS_MODE_MANUAL);
        if (mode == Settings.System.SCREEN_BRIGHTNESS_MODE_AUTOMATIC) {
            ((NightModeBrightnessPerference) preference).dismissDialog();
            activity.showDialog(DisplayPreferenceScreen.NIGHT_MODE_DIALOG);
            return true;
        }
        return false;
    }
}
