/*
 * Delivers one nav event to one listener: the constructor captures the mask and every information
 * object, and run hands them over unchanged after logging the listener.
 */
package com.evridor.navigation.internal;

import com.evridor.common.data.TrafficEvent;
import com.evridor.common.traffic.TrafficInformation;
import com.evridor.navigation.data.RoadSignInformation;
import com.evridor.navigation.data.SpecialRegionInformation;
import com.evridor.navigation.data.SpeedLimitInformation;
import com.evridor.navigation.model.listeners.NavEventListener;

import ltk.sdk.Logger;

class NavigationImpl$61 implements Runnable {
    final NavigationImpl navigationImpl;
    final NavEventListener listener;
    /**
     * Bit set built during a navigation update, where each bit marks a state change or held
     * traffic data; for example 513 means special region notification plus traffic information.
     */
    final int mask;
    final LaneInformationImpl laneInformation;
    final RoadSignInformation roadSignInformation;
    final SpeedLimitInformation speedLimitInformation;
    final SpecialRegionInformation specialRegionInformation;
    final TrafficEvent trafficEvent;
    final TrafficInformation trafficInformation;

    NavigationImpl$61(NavigationImpl navigationImpl, NavEventListener navEventListener, int mask, LaneInformationImpl laneInformationImpl, RoadSignInformation roadSignInformation, SpeedLimitInformation speedLimitInformation, SpecialRegionInformation specialRegionInformation, TrafficEvent trafficEvent, TrafficInformation trafficInformation) {
        this.navigationImpl = navigationImpl;
        this.listener = navEventListener;
        this.mask = mask;
        this.laneInformation = laneInformationImpl;
        this.roadSignInformation = roadSignInformation;
        this.speedLimitInformation = speedLimitInformation;
        this.specialRegionInformation = specialRegionInformation;
        this.trafficEvent = trafficEvent;
        this.trafficInformation = trafficInformation;
    }

    @Override
    public void run() {
        Logger.log("NavigationImpl: notifyNavEventListeners: " + this.listener);
        // Arguments go out in the order they were captured, and some may be null, for example
        // trafficEvent when NavigationImpl holds no traffic event.
        this.listener.navEventListener(this.mask, this.laneInformation, this.roadSignInformation, this.speedLimitInformation, this.specialRegionInformation, this.trafficEvent, this.trafficInformation);
    }
}
