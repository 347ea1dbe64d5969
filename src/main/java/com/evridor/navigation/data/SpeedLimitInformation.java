/*
 * Gives the current speed, the road's speed limit, a warning flag, a type and raw information
 * bytes.
 */
package com.evridor.navigation.data;

public interface SpeedLimitInformation {

    double currentSpeed();

    byte[] information();

    boolean isWarning();

    double speedLimit();

    String type();
}
