/*
 * Shows a horizontal progress dialog, ranging 0 to 100, as soon as the activity is created, with
 * its message taken from the content_text intent extra. The dialog is kept in progressDialog so
 * that later showMessage and setDialogId calls can update it. Cancelling goes to a
 * DialogCancelListener built with this activity.
 */
package com.jalnetec.app.atlasbook.commonui;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.os.Bundle;

import com.jalnetec.app.atlasbook.core.AppContext;

public class ProgressBarDialogActivity extends BaseDialogActivity {
    private final int dialogId = 0;
    /**
     * Null until onCreateDialog has run, which onCreate triggers through showDialog.
     */
    private DownloadProgressDialog progressDialog;

    public ProgressBarDialogActivity() {
        super();
    }

    @Override
    public void showMessage(String p) {
        super.showMessage(p);
        if (progressDialog != null) {
            progressDialog.setMessage(p);
        }
    }

    @Override
    public void setDialogId(int id) {
        super.setDialogId(id);
        // The id is written as the bar's progress value. progressDialog is used directly here, so
        // onCreateDialog must already have run.
        progressDialog.setProgress(id);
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
            progressDialog = new DownloadProgressDialog(this);
            progressDialog.setProgress(0);
            progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
            progressDialog.setMessage(getIntent().getStringExtra("content_text"));
            progressDialog.setMax(100);
            progressDialog.setOnCancelListener(new DialogCancelListener(this));
            dialog = progressDialog;
        } else {
            dialog = super.onCreateDialog(d);
        }

        return dialog;
    }
}
