package com.jalnetec.app.atlasbook.commonui;

import android.app.ProgressDialog;
import android.content.Context;

/** The progress bar of a content download (0-100). */
public class DownloadProgressDialog extends ProgressDialog {

    public DownloadProgressDialog(Context context) {
        super(context);
    }
}
