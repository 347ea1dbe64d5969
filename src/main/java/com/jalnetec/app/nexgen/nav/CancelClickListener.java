/*
 * Handles a click on the location dialog's button by dismissing that dialog and deleting the
 * current navigation through the wrapper.
 */
package com.jalnetec.app.nexgen.nav;

import android.content.DialogInterface;

class CancelClickListener implements DialogInterface.OnClickListener {
    final NavigationWrapper navigator;

    CancelClickListener(NavigationWrapper navigator) {
        this.navigator = navigator;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        this.navigator.locationDialog.dismiss();
        this.navigator.deleteNavigation(true);
    }
}
