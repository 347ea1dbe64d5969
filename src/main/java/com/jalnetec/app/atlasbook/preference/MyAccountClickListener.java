/*
 * Clicking the My account entry starts the intent handed in at construction from the given
 * activity; the listener holds both and changes nothing else.
 */
package com.jalnetec.app.atlasbook.preference;

import android.app.Activity;
import android.content.Intent;
import android.preference.Preference;

/** My account opens the account screen. */
class MyAccountClickListener implements Preference.OnPreferenceClickListener {
    private final Activity activity;
    private final Intent intent;

    MyAccountClickListener(Activity activity, Intent intent) {
        this.activity = activity;
        this.intent = intent;
    }

    /**
     * True reports the click as handled.
     */
    public boolean onPreferenceClick(Preference preference) {
        activity.startActivity(intent);
        return true;
    }
}
