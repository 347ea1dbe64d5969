package com.evridor.navigation.event.listeners;

import com.evridor.navigation.data.RoadSignInformation;

/**
 * Receives the road sign of the next maneuver.
 */
public interface RoadSignListener {

    void roadSign(RoadSignInformation information);

    void disableRoadSign();
}
