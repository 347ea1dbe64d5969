/*
 * Cancel handler for the location error dialog. With confirm set, it deletes the current
 * navigation through the error handler's wrapper; otherwise it only dismisses the dialog.
 */
package com.jalnetec.app.nexgen.nav;

import android.content.DialogInterface;

class LocationErrorCancelListener implements DialogInterface.OnCancelListener {
    final boolean confirm;
    final NavErrorHandler errorHandler;

    LocationErrorCancelListener(NavErrorHandler errorHandler, boolean confirm) {
        this.errorHandler = errorHandler;
        this.confirm = confirm;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        if (this.confirm) {
            this.errorHandler.navigator.deleteNavigation(true);
        } else {
            dialog.dismiss();
        }
    }
}
