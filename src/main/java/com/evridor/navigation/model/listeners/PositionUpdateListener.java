/*
 * Callback contract with one method that receives a position update: a Coordinates value plus
 * numeric readings such as speed and satellite count.
 */
package com.evridor.navigation.model.listeners;

import com.evridor.common.data.Coordinates;

public interface PositionUpdateListener {
    void positionUpdateListener(final int ttsStatus, final double lat,
            final int latSign, final Coordinates pos, final double hdg,
            final int acc, final int pdoi, final double speed, final int satellites);
}
