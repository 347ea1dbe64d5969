package com.jalnetec.app.atlasbook.commonui;

import android.view.View;

/** The find button of a wizard drop-down opens the location wizard. */
class FindClickListener implements View.OnClickListener {

    private final LocWizardDropDownBtn button;

    FindClickListener(LocWizardDropDownBtn button) {
        this.button = button;
    }

    public void onClick(View v) {
        button.launchWizard();
    }
}
