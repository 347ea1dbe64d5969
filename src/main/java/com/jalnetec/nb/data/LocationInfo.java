package com.jalnetec.nb.data;

import java.util.Vector;

/**
 * What the server made of a location the client sent: the interpreted location (null when it
 * found none), how accurate it is (meters), whether the address was incomplete, and any content
 * of external applications about it (pair groups).
 */
public class LocationInfo {

    /** The accuracy used when the server gives none. */
    public static final byte DEFAULT_ACCURACY = 0;

    private final NavLocation location;
    private final byte accuracy;
    private final boolean incomplete;
    private final Vector extAppContents = new Vector();

    public LocationInfo(NavLocation location, byte accuracy, boolean incomplete) {
        this.location = location;
        this.accuracy = accuracy;
        this.incomplete = incomplete;
    }

    public void addExtAppContent(NamedList content) {
        extAppContents.addElement(content);
    }
}
