package com.jalnetec.app.atlasbook.commonui;

import android.content.DialogInterface;

/** The item picked in a drop-down's list becomes its selection and shows on the button. */
class DropDownChoiceListener implements DialogInterface.OnClickListener {

    private final DropDownBtn dropDown;

    DropDownChoiceListener(DropDownBtn dropDown) {
        this.dropDown = dropDown;
    }

    public void onClick(DialogInterface dialog, int which) {
        dropDown.selectedIndex = which;
        dropDown.updateText();
        dialog.dismiss();
    }
}
