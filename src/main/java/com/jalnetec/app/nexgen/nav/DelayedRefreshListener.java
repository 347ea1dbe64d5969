/*
 * On a button press, ends the current navigation and then runs a given DialogAction one second
 * later on the navigator's handler.
 */
package com.jalnetec.app.nexgen.nav;

import android.content.DialogInterface;

import com.jalnetec.app.nexgen.resources.dialog.DialogAction;

class DelayedRefreshListener implements DialogInterface.OnClickListener {
    final NavigationWrapper navigator;
    final DialogAction pendingAction;

    DelayedRefreshListener(NavigationWrapper navigator, DialogAction pendingAction) {
        this.navigator = navigator;
        this.pendingAction = pendingAction;
    }

    public void onClick(DialogInterface dialog, int which) {
        // Set before deleteNavigation so that onNavigationEnd, when it runs, passes true to
        // handleNavigationEnd and then clears the flag.
        this.navigator.pendingFlag = true;
        dialog.dismiss();
        this.navigator.deleteNavigation(true);
        // Run the pending action one second later
        this.navigator.handler.postDelayed(new DelayedRunnable(this), 1000);
    }
}
