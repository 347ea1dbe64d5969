/*
 * Performs the pending action of the DelayedRefreshListener that posted it, read from that
 * listener when it runs.
 */
package com.jalnetec.app.nexgen.nav;

class DelayedRunnable implements Runnable {
    final DelayedRefreshListener listener;

    DelayedRunnable(DelayedRefreshListener listener) {
        this.listener = listener;
    }

    public void run() {
        this.listener.pendingAction.perform();
    }
}
