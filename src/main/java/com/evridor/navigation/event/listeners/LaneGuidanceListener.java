package com.evridor.navigation.event.listeners;

import com.evridor.navigation.data.LaneInformation;

/**
 * Receives the lanes to take at the next maneuver.
 */
public interface LaneGuidanceListener {

    void laneInformation(LaneInformation information);

    void disableLaneInformation();
}
