/*
 * Stores each change of the highway sign switch under "highway_signs" and then asks the app
 * context to update the highway signs.
 */
package com.jalnetec.app.nexgen.preference;

import android.widget.CompoundButton;

import com.jalnetec.app.nexgen.resources.AppContext;

class HighwaySwitchListener implements CompoundButton.OnCheckedChangeListener {

    final HighwaySignActivity activity;

    HighwaySwitchListener(HighwaySignActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton button, boolean isChecked) {
        PreferenceController.getInstance().getCallback().putBoolean("highway_signs", isChecked);
        AppContext.getInstance().updateHighwaySigns();
    }
}
