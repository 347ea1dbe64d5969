/*
 * Runs on the host handler: creates the dialog from the ActionDialog's builder, then attaches the
 * dismiss and show listeners before calling show, so the first show event reaches them.
 */
package com.jalnetec.app.nexgen.widget;

import com.jalnetec.app.nexgen.logging.AlertDialogWrapper;

class DialogShowTask implements Runnable {
    final ActionDialog actionDialog;

    DialogShowTask(ActionDialog a) {
        this.actionDialog = a;
    }

    @Override
    public void run() {
        AlertDialogWrapper dialoWrapper = actionDialog.builder.create();

        dialoWrapper.setOnDismissListener(new DismissListener(this));
        dialoWrapper.setOnShowListener(new ShowListener(this));
        dialoWrapper.show();
    }
}
