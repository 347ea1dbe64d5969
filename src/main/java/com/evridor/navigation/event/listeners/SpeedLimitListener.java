package com.evridor.navigation.event.listeners;

import com.evridor.navigation.data.SpeedLimitInformation;

/**
 * Receives the speed limit of the current road.
 */
public interface SpeedLimitListener {

    void speedLimit(SpeedLimitInformation information);

    void disableSpeedLimit();
}
