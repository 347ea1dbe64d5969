/*
 * Confirms leaving the bundle list: the cancelled result is set before finish, so the calling
 * activity's onActivityResult learns that no bundle was chosen.
 */
package com.jalnetec.app.atlasbook.feature;

import android.app.Activity;
import android.content.DialogInterface;

/** Yes, leave: the bundle list closes without a choice. */
class YesClickListener implements DialogInterface.OnClickListener {

    private final BundleListActivity activity;

    YesClickListener(BundleListActivity activity) {
        this.activity = activity;
    }

    public void onClick(DialogInterface dialog, int which) {
        activity.setResult(Activity.RESULT_CANCELED);
        activity.finish();
    }
}
