package com.evridor.navigation.internal;

import com.evridor.navigation.event.listeners.SpecialRegionListener;

import ltk.sdk.Logger;

/**
 * Delivers one special region update to a single listener by delegating to the captured
 * SpecialRegionInformationState's notifyListener, which decides what the listener receives; run
 * only logs first.
 */
class NavigationImpl$68 implements Runnable {
    final NavigationImpl navigationImpl;
    final SpecialRegionListener listener;
    /**
     * Fixed at construction, so the delivery uses the state from the update that created this
     * task, even if a newer state exists when it runs.
     */
    final NavigationImpl.SpecialRegionInformationState state;
    final SpecialRegionInformationImpl specialRegionInformation;

    NavigationImpl$68(NavigationImpl navigationImpl, SpecialRegionListener specialRegionListener, NavigationImpl.SpecialRegionInformationState specialRegionInformationState, SpecialRegionInformationImpl specialRegionInformationImpl) {
        this.navigationImpl = navigationImpl;
        this.listener = specialRegionListener;
        this.state = specialRegionInformationState;
        this.specialRegionInformation = specialRegionInformationImpl;
    }

    @Override
    public void run() {
        Logger.log("NavigationImpl: notifySpecialRegionListeners: " + this.listener);
        this.state.notifyListener(this.specialRegionInformation, this.listener);
    }
}
