package com.jalnetec.app.atlasbook.commonui;

import android.view.View;

/** A tap on a drop-down opens its choices: the list dialog, or the location wizard. */
class DropDownClickListener implements View.OnClickListener {

    private final DropDownBtn dropDown;
    private final LocWizardDropDownBtn wizardButton;

    DropDownClickListener(DropDownBtn dropDown) {
        this.dropDown = dropDown;
        this.wizardButton = null;
    }

    DropDownClickListener(LocWizardDropDownBtn wizardButton) {
        this.dropDown = null;
        this.wizardButton = wizardButton;
    }

    public void onClick(View v) {
        if (dropDown != null) {
            dropDown.createDialog().show();
        } else {
            wizardButton.launchWizard();
        }
    }
}
