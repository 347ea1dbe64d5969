package com.jalnetec.app.atlasbook.preference;

import android.app.Activity;
import android.content.DialogInterface;

/** OK on an error closes the error and leaves the screen as it was. */
public class ErrorDialogListener implements DialogInterface.OnClickListener {
    private final Activity activity;

    public ErrorDialogListener(Activity activity) {
        this.activity = activity;
    }

    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
