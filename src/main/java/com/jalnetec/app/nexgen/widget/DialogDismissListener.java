package com.jalnetec.app.nexgen.widget;

import android.content.DialogInterface;

import com.evridor.billing.util.Nimlog;

class DialogDismissListener implements DialogInterface.OnDismissListener {
    
    final WebViewWrapper owner;
    
    DialogDismissListener(final WebViewWrapper view) {
        this.owner = view;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // The flag is cleared before the callback, so a showDialog call made from it is shown.
        owner.dialogShowing = false;
        if (owner.listener != null) {
            owner.listener.onViewReady();
        }

        Nimlog.debug("WebViewWrapper", "onDismiss");
    }

}
