/*
 * Accepting the update offer removes dialog 1009 before leaving for the store page.
 */
package com.jalnetec.app.atlasbook.mainmenu;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

/** The offered update is taken: the store page of the app opens. */
class CustomPositiveListener implements DialogInterface.OnClickListener {

    private final MainViewActivity activity;

    CustomPositiveListener(MainViewActivity activity) {
        this.activity = activity;
    }

    public void onClick(DialogInterface dialog, int which) {
        activity.removeDialog(1009);
        // The id is the running app's package name, so the page shown matches whatever package
        // this build is installed as.
        activity.startActivity(new Intent(Intent.ACTION_VIEW,
                Uri.parse("market://details?id=" + activity.getPackageName())));
    }
}
