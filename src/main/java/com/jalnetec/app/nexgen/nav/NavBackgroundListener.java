/*
 * Forwards the navigation controller's background events to the wrapper: showing the notification
 * maps to onBackgroundWithNav and hiding it maps to onBackground.
 */
package com.jalnetec.app.nexgen.nav;

import android.content.DialogInterface;

import com.evridor.navigation.widget.NavigationController;
import com.jalnetec.app.nexgen.logging.AlertDialogWrapper;

class NavBackgroundListener implements NavigationController.BackgroundListener {
    final NavigationWrapper navigator;
    private AlertDialogWrapper exitDialog;

    NavBackgroundListener(NavigationWrapper navigator) {
        this.navigator = navigator;
    }

    @Override
    public void cancelExitConfirmation() {
        if (this.exitDialog != null) {
            this.exitDialog.dismiss();
        }
    }

    @Override
    public void hideNotification() {
        this.navigator.onBackground();
    }

    @Override
    public void showExitConfirmation(DialogInterface.OnCancelListener cancelListener, DialogInterface.OnClickListener positiveListener, DialogInterface.OnClickListener negativeListener) {
        // No dialog is shown here; only the positive listener is stored on the wrapper as
        // onClickAction, and the cancel and negative listeners are not kept.
        this.navigator.onClickAction = positiveListener;
    }

    @Override
    public void showNotification() {
        this.navigator.onBackgroundWithNav();
    }
}
