/*
 * Background thread that inflates the What's New layout off the UI thread, then posts it through
 * runOnUiThread to be installed.
 */
package com.jalnetec.app.nexgen.whatsnew;

import android.view.LayoutInflater;
import android.view.View;

import com.vznavigator.Tablet.R;

class InflateThread extends Thread {
    final WhatsNewActivity activity;

    InflateThread(WhatsNewActivity this_) {
        super();
        this.activity = this_;
    }

    @Override
    public void run() {
        LayoutInflater inflater = (LayoutInflater) activity.getSystemService("layout_inflater");
        // A null parent leaves the view unattached until the UI thread sets it as the content.
        View view = inflater.inflate(R.layout.whats_new_activity, null);
        activity.runOnUiThread(new InflateRunnable(this, view));
    }
}
