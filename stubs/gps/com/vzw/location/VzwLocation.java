package com.vzw.location;

import android.location.Location;

/**
 * STAND-IN for the Verizon device location service's fix (see {@link VzwLocationManager}): Android's
 * fix, whose altitude is above sea level.
 */
public class VzwLocation extends Location {

    public VzwLocation(Location location) {
        super(location);
    }

    public double getAltitudeWrtSeaLevel() {
        return getAltitude();
    }
}
