/*
 * Shows an indeterminate progress dialog whose message is the content_text intent extra. onCreate
 * opens it with showDialog, and onCreateDialog builds it through ProgressDialogFactory. Cancelling
 * is routed to DialogCancelListener2. Whenever the activity stops without already finishing, it
 * finishes itself, so it does not stay behind other screens.
 */
package com.jalnetec.app.atlasbook.commonui;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.os.Bundle;

import com.jalnetec.app.atlasbook.core.AppContext;
import com.jalnetec.app.util.ProgressDialogFactory;

public class ProgressDialogActivity extends BaseDialogActivity {
    private final int dialogId = 0;

    public ProgressDialogActivity() {
        super();
    }

    /**
     * {@inheritDoc}
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AlertDialogHelper.attach(this);
        AppContext.setCurrentActivity(this);
        showDialog(dialogId);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    protected Dialog onCreateDialog(int d) {
        Dialog dialog = null;

        if (d == dialogId) {
            ProgressDialog progressDialog = ProgressDialogFactory.create(this, null);
            progressDialog.setMessage(getIntent().getStringExtra("content_text"));
            progressDialog.setIndeterminate(true);
            progressDialog.setOnCancelListener(new DialogCancelListener2(this));
            dialog = progressDialog;
        } else {
            dialog = super.onCreateDialog(d);
        }

        return dialog;
    }

    @Override
    protected void onStop() {
        super.onStop();
        // The isFinishing check skips the call when the activity is already finishing.
        if (!isFinishing()) {
            finish();
        }
    }

}
