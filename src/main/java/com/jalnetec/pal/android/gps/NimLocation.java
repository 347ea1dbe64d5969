package com.jalnetec.pal.android.gps;

import android.location.Location;

/**
 * A fix as the navigator keeps it: a copy of the platform's location that says whether it came from
 * the GPS (a live fix) or not.
 */
public class NimLocation extends Location {

    private final boolean gpsFix;

    public NimLocation(Location location, boolean gpsFix) {
        super(location);
        this.gpsFix = gpsFix;
    }

    public boolean isGpsFix() {
        return gpsFix;
    }
}
