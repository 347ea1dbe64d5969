package com.evridor.navigation.internal;

/**
 * Sends engine nav event 4 for the current trip.
 */
class NavigationImpl$8$1 implements Runnable {
    final NavigationImpl$8 navListener;

    NavigationImpl$8$1(NavigationImpl$8 navListener) {
        this.navListener = navListener;
    }

    @Override
    public void run() {
        this.navListener.navigationImpl.engine.sendNavEvent(4, this.navListener.navigationImpl.lastPosition, this.navListener.navigationImpl.activeRoute);
    }
}
