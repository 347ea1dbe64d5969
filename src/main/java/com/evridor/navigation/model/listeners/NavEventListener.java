package com.evridor.navigation.model.listeners;

import com.evridor.common.data.TrafficEvent;
import com.evridor.common.traffic.TrafficInformation;
import com.evridor.navigation.data.LaneInformation;
import com.evridor.navigation.data.RoadSignInformation;
import com.evridor.navigation.data.SpecialRegionInformation;
import com.evridor.navigation.data.SpeedLimitInformation;

public interface NavEventListener {
    /**
     * The mask tells which items changed: bit 0 traffic information, 1 traffic alert, 2/3 lanes
     * off/on, 4/5 speed limit off/on, 6/7 road sign off/on, 8/9 special region off/on.
     */
    void navEventListener(int mask, LaneInformation laneInformation, RoadSignInformation roadSignInformation,
            SpeedLimitInformation speedLimitInformation, SpecialRegionInformation specialRegionInformation,
            TrafficEvent trafficEvent, TrafficInformation trafficInformation);
}
