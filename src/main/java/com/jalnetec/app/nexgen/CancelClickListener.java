/*
 * Click handler for the exit dialog's No button; it keeps its AppHost and does nothing.
 */
package com.jalnetec.app.nexgen;

import android.content.DialogInterface;

class CancelClickListener implements DialogInterface.OnClickListener {
    CancelClickListener(AppHost appHost) {
        this.host = appHost;
    }

    final AppHost host;

    @Override
    public void onClick(DialogInterface dialog, int which) {
    }

}
