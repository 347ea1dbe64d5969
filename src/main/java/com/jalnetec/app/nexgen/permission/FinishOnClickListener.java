/*
 * Dialog button handler that dismisses the dialog and then finishes the permissions activity,
 * ending the permission flow.
 */
package com.jalnetec.app.nexgen.permission;

import android.content.DialogInterface;

class FinishOnClickListener implements DialogInterface.OnClickListener {
    final PermissionsActivity activity;

    FinishOnClickListener(PermissionsActivity permissionsActivity) {
        activity = permissionsActivity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        activity.finish();
    }
}
