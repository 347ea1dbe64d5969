/*
 * UI-thread step that installs the inflated layout as the activity's content and then wires up its
 * views.
 */
package com.jalnetec.app.nexgen.whatsnew;

import android.view.View;

class InflateRunnable implements Runnable {
    final InflateThread parent;
    final View view;

    InflateRunnable(InflateThread parent, View view) {
        this.parent = parent;
        this.view = view;
    }

    @Override
    public void run() {
        // initViews finds views by id, so the content must be set first.
        parent.activity.setContentView(view);
        parent.activity.initViews();
    }
}
