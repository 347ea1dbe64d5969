package com.jalnetec.app.nexgen.preference;

import android.widget.CompoundButton;

/**
 * The row's toggle saves its new state through the preference (which persists it and tells the
 * change listener).
 */
class SwitchCheckedChangeListener implements CompoundButton.OnCheckedChangeListener {
    final AppSwitchPreference preference;

    SwitchCheckedChangeListener(AppSwitchPreference preference) {
        this.preference = preference;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        preference.setChecked(isChecked);
    }
}
