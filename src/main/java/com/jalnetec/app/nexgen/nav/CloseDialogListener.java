/*
 * Dismisses the dialog on any button press; neither the button pressed nor the stored navigator
 * plays a part.
 */
package com.jalnetec.app.nexgen.nav;

import android.content.DialogInterface;

class CloseDialogListener implements DialogInterface.OnClickListener {
    final NavigationWrapper navigator;

    CloseDialogListener(NavigationWrapper navigator) {
        this.navigator = navigator;
    }

    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
