/*
 * Makes a click on the back icon behave like the Back key by passing it to the activity's
 * onBackPressed.
 */
package com.jalnetec.app.nexgen.whatsnew;

import android.view.View;

class BackIconClickListener implements View.OnClickListener {
    final WhatsNewActivity activity;

    BackIconClickListener(WhatsNewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onBackPressed();
    }
}
