/*
 * Delivers one lane guidance update to a single listener by delegating to the captured
 * LaneInformationState's notifyListener, which decides what the listener receives; run only logs
 * first.
 */
package com.evridor.navigation.internal;

import com.evridor.navigation.event.listeners.LaneGuidanceListener;

import ltk.sdk.Logger;

class NavigationImpl$66 implements Runnable {
    final NavigationImpl navigationImpl;
    final LaneGuidanceListener listener;
    /**
     * Fixed at construction, so a later lane state in NavigationImpl does not change this
     * delivery.
     */
    final NavigationImpl.LaneInformationState state;
    final LaneInformationImpl laneInformation;

    NavigationImpl$66(NavigationImpl navigationImpl, LaneGuidanceListener laneGuidanceListener, NavigationImpl.LaneInformationState laneInformationState, LaneInformationImpl laneInformationImpl) {
        this.navigationImpl = navigationImpl;
        this.listener = laneGuidanceListener;
        this.state = laneInformationState;
        this.laneInformation = laneInformationImpl;
    }

    @Override
    public void run() {
        Logger.log("NavigationImpl: notifyLaneGuidanceListener: " + this.listener);
        this.state.notifyListener(this.laneInformation, this.listener);
    }
}
