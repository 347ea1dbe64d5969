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
        if (owner.listener != null) {
            owner.listener.onViewReady();
        }
        // The flag is cleared after the callback, so a showDialog call made from it is still
        // ignored.
        owner.dialogShowing = false;

        Nimlog.debug("WebViewWrapper", "onDismiss");
    }

}
