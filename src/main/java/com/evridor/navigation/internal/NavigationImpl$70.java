/*
 * Delivers one speed limit update to a single listener through the captured
 * SpeedLimitInformationState's notifyListener; apart from the logged text it matches
 * NavigationImpl$69.
 */
package com.evridor.navigation.internal;

import com.evridor.navigation.event.listeners.SpeedLimitListener;

import ltk.sdk.Logger;

class NavigationImpl$70 implements Runnable {
    final NavigationImpl navigationImpl;
    final SpeedLimitListener listener;
    /**
     * Fixed at construction, so delivery uses the state from the update that created this task.
     */
    final NavigationImpl.SpeedLimitInformationState state;
    final SpeedLimitInformationImpl speedLimitInformation;

    NavigationImpl$70(NavigationImpl navigationImpl, SpeedLimitListener speedLimitListener, NavigationImpl.SpeedLimitInformationState speedLimitInformationState, SpeedLimitInformationImpl speedLimitInformationImpl) {
        this.navigationImpl = navigationImpl;
        this.listener = speedLimitListener;
        this.state = speedLimitInformationState;
        this.speedLimitInformation = speedLimitInformationImpl;
    }

    @Override
    public void run() {
        Logger.log("NavigationImpl: notifySpeedLimitListeners: " + this.listener);
        this.state.notifyListener(this.speedLimitInformation, this.listener);
    }
}
