/*
 * Hands one road sign update to a single listener through the captured RoadSignState, whose
 * notifyListener decides what the listener receives; run only adds a log line first.
 */
package com.evridor.navigation.internal;

import com.evridor.navigation.data.RoadSignInformation;
import com.evridor.navigation.event.listeners.RoadSignListener;

import ltk.sdk.Logger;

class NavigationImpl$64 implements Runnable {
    final NavigationImpl navigationImpl;
    final RoadSignListener listener;
    final RoadSignInformation roadSignInformation;
    /**
     * Fixed at construction, so delivery uses the state computed for that update even if a newer
     * one is computed before the task runs.
     */
    final NavigationImpl.RoadSignState roadSignState;

    NavigationImpl$64(NavigationImpl navigationImpl, RoadSignListener roadSignListener, NavigationImpl.RoadSignState roadSignState, RoadSignInformation roadSignInformation) {
        this.navigationImpl = navigationImpl;
        this.listener = roadSignListener;
        this.roadSignState = roadSignState;
        this.roadSignInformation = roadSignInformation;
    }

    @Override
    public void run() {
        Logger.log("NavigationImpl: notifyRoadSignListener: " + this.listener);
        this.roadSignState.notifyListener(this.roadSignInformation, this.listener);
    }
}
