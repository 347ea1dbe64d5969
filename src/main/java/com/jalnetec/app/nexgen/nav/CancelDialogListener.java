/*
 * When the location dialog is cancelled, it dismisses the dialog and deletes the current
 * navigation, the same outcome as the dialog's click handler.
 */
package com.jalnetec.app.nexgen.nav;

import android.content.DialogInterface;

class CancelDialogListener implements DialogInterface.OnCancelListener {
    final NavigationWrapper navigator;

    CancelDialogListener(NavigationWrapper navigator) {
        this.navigator = navigator;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        this.navigator.locationDialog.dismiss();
        this.navigator.deleteNavigation(true);
    }
}
