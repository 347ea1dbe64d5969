package com.evridor.common.data;

import java.util.ArrayList;
import java.util.List;

/**
 * The maneuvers of a route, or of the part of it still ahead, in driving order.
 */
public class ManeuverList {

    private final List maneuvers;

    public ManeuverList(List maneuvers) {
        this.maneuvers = new ArrayList(maneuvers);
    }

    public int getNumberOfManeuvers() {
        return maneuvers.size();
    }

    public Maneuver getManeuver(int index) {
        return (Maneuver) maneuvers.get(index);
    }
}
