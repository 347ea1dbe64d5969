/*
 * OK-button handler for the navigation error dialog. With confirm set, it deletes the current
 * navigation through the handler's wrapper; otherwise it only dismisses the dialog.
 */
package com.jalnetec.app.nexgen.nav;

import android.content.DialogInterface;

class ErrorOkClickListener implements DialogInterface.OnClickListener {
    final boolean confirm;
    final NavErrorHandler errorHandler;

    ErrorOkClickListener(NavErrorHandler errorHandler, boolean confirm) {
        this.errorHandler = errorHandler;
        this.confirm = confirm;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (this.confirm) {
            this.errorHandler.navigator.deleteNavigation(true);
        } else {
            dialog.dismiss();
        }
    }
}
