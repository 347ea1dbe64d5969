package com.jalnetec.app.nexgen.nav;

/**
 * Plays the navigation's "network connection lost" announcement, when a trip is still running.
 */
class AnnounceConnectionLostTask implements Runnable {
    final NavigationWrapper navigator;

    AnnounceConnectionLostTask(NavigationWrapper navigator) {
        this.navigator = navigator;
    }

    public void run() {
        if (this.navigator.isNavigating() && this.navigator.navigationController != null) {
            this.navigator.navigationController.playErrorAnnouncement(this.navigator.networkLostEvent);
        }
    }
}
