/*
 * Removes one position update listener from NavigationImpl's list when the task runs, so the
 * removal happens on whatever thread executes it rather than at construction.
 */
package com.evridor.navigation.internal;

import com.evridor.navigation.model.listeners.PositionUpdateListener;

class NavigationImpl$60 implements Runnable {
    final NavigationImpl navigationImpl;
    final PositionUpdateListener listener;

    NavigationImpl$60(NavigationImpl navigationImpl, PositionUpdateListener positionUpdateListener) {
        this.navigationImpl = navigationImpl;
        this.listener = positionUpdateListener;
    }

    @Override
    public void run() {
        this.navigationImpl.positionUpdateListeners.remove(this.listener);
    }
}
