/*
 * Key handler for the insufficient-permission dialog: Back dismisses the dialog and finishes the
 * permissions activity, matching the OK button.
 */
package com.jalnetec.app.nexgen.permission;

import android.content.DialogInterface;
import android.view.KeyEvent;

class InsufficientPermissionKeyListener implements DialogInterface.OnKeyListener {
    final PermissionsActivity activity;

    InsufficientPermissionKeyListener(PermissionsActivity permissionsActivity) {
        activity = permissionsActivity;
    }

    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        // Back acts like the OK button.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            dialog.dismiss();
            activity.finish();
        }
        // Returning true for every key consumes it, so keys other than Back are swallowed without
        // any effect.
        return true;
    }
}
