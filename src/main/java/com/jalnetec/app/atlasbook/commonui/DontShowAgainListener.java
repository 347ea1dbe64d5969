package com.jalnetec.app.atlasbook.commonui;

import android.widget.CompoundButton;

/** "Don't show again" on the country chooser: kept with the choice. */
class DontShowAgainListener implements CompoundButton.OnCheckedChangeListener {

    private final CountrySelectActivity activity;

    DontShowAgainListener(CountrySelectActivity activity) {
        this.activity = activity;
    }

    public void onCheckedChanged(CompoundButton button, boolean checked) {
        activity.dontShowAgain = checked;
    }
}
