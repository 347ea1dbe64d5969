/*
 * Runnable that, when run, dismisses the owner navigator's speaker dialog.
 */
package com.jalnetec.app.nexgen.search;

class DelayedRefreshTask implements Runnable {
    final AppNavigator owner;

    DelayedRefreshTask(AppNavigator appNavigator) {
        this.owner = appNavigator;
    }

    @Override
    public void run() {
        owner.speakerDialog.dismiss();
    }
}
