package com.jalnetec.app.atlasbook.preference;

import android.os.Bundle;

import com.vznavigator.Tablet.R;

/**
 * The settings root that the main menu opens: one entry a settings screen (display, map tray,
 * history, Bluetooth, country, advanced), each opening that screen.
 */
public class AppPreferences extends BasePreferenceActivity {

    @Override
    protected void onCreate(Bundle icicle) {
        setTitle(R.string.IDS_SETTINGS);
        super.onCreate(icicle);
        addPreferencesFromResource(R.xml.app_preferences);
    }
}
