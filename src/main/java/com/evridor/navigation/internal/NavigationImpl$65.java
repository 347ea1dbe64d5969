/*
 * Hands one road sign update to a single listener through the captured RoadSignState's
 * notifyListener; apart from the logged text it matches NavigationImpl$64.
 */
package com.evridor.navigation.internal;

import com.evridor.navigation.data.RoadSignInformation;
import com.evridor.navigation.event.listeners.RoadSignListener;

import ltk.sdk.Logger;

class NavigationImpl$65 implements Runnable {
    final NavigationImpl navigationImpl;
    final RoadSignListener listener;
    final RoadSignInformation roadSignInformation;
    /**
     * Fixed at construction, so delivery uses the state of the update that created this task.
     */
    final NavigationImpl.RoadSignState roadSignState;

    NavigationImpl$65(NavigationImpl navigationImpl, RoadSignListener roadSignListener, NavigationImpl.RoadSignState roadSignState, RoadSignInformation roadSignInformation) {
        this.navigationImpl = navigationImpl;
        this.listener = roadSignListener;
        this.roadSignState = roadSignState;
        this.roadSignInformation = roadSignInformation;
    }

    @Override
    public void run() {
        Logger.log("NavigationImpl: notifyRoadSignListeners: " + this.listener);
        this.roadSignState.notifyListener(this.roadSignInformation, this.listener);
    }
}
