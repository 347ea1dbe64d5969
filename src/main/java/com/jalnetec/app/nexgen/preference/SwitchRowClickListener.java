/*
 * Row click handler for AppSwitchPreference that flips the row's ToggleButton, leaving the
 * toggle's own change listener to handle the new value.
 */
package com.jalnetec.app.nexgen.preference;

import android.view.View;
import android.widget.ToggleButton;

class SwitchRowClickListener implements View.OnClickListener {
    final AppSwitchPreference preference;
    final ToggleButton toggle;


    SwitchRowClickListener(AppSwitchPreference that, ToggleButton toggle) {
        this.preference = that;
        this.toggle = toggle;
    }

    @Override
    public void onClick(View v) {
        this.toggle.setChecked(!this.toggle.isChecked());
    }
}
