/*
 * Key handler for the rationale dialog: Back dismisses the dialog and finishes the permissions
 * activity without sending any permission request.
 */
package com.jalnetec.app.nexgen.permission;

import android.content.DialogInterface;
import android.view.KeyEvent;

class RationaleKeyListener implements DialogInterface.OnKeyListener {
    final PermissionsActivity activity;

    RationaleKeyListener(PermissionsActivity permissionsActivity) {
        activity = permissionsActivity;
    }

    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            dialog.dismiss();
            activity.finish();
        }
        // Every key is reported as consumed, so keys other than Back have no effect.
        return true;
    }
}
