/*
 * Dialog button handler that dismisses the dialog and has the panel fragment request READ_CONTACTS
 * with request code 100, which the permission result callback receives back.
 */
package com.jalnetec.app.nexgen.detail;

import android.content.DialogInterface;

class ContactsPermissionListener implements DialogInterface.OnClickListener {

    final MainPanelFragment panel;

    ContactsPermissionListener(MainPanelFragment panel) {
        this.panel = panel;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        panel.requestPermissions(new String[] {
            "android.permission.READ_CONTACTS"
        }, 100);
    }
}
