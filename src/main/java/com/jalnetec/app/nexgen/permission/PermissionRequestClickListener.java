/*
 * OK-button handler for the rationale dialog. It dismisses the dialog and then sends the system
 * permission request for the given array, using the activity's hostActivity and requestCode, so
 * the answer comes back to that activity's onRequestPermissionsResult.
 */
package com.jalnetec.app.nexgen.permission;

import android.content.DialogInterface;
import android.support.v4.app.ActivityCompat;

class PermissionRequestClickListener implements DialogInterface.OnClickListener {
    final PermissionsActivity activity;
    final String[] permissionsArray;

    PermissionRequestClickListener(PermissionsActivity permissionsActivity, String[] strings) {
        activity = permissionsActivity;
        permissionsArray = strings;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        ActivityCompat.requestPermissions(activity.hostActivity, permissionsArray, activity.requestCode);
    }
}
