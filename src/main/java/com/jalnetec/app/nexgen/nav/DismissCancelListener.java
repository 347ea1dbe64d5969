/*
 * On cancel it only dismisses the dialog and leaves navigation running, unlike the cancel
 * listeners that delete the navigation.
 */
package com.jalnetec.app.nexgen.nav;

import android.content.DialogInterface;

class DismissCancelListener implements DialogInterface.OnCancelListener {
    final NavigationWrapper navigator;

    DismissCancelListener(NavigationWrapper navigator) {
        this.navigator = navigator;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        dialog.dismiss();
    }
}
