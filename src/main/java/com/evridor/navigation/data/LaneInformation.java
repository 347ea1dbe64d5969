package com.evridor.navigation.data;

/**
 * The lanes at the next maneuver. Each lane holds the glyph characters of its arrows, split into
 * the arrows to take (highlighted) and the others.
 */
public interface LaneInformation {

    Lane[] lanes();

    int selectedLanePosition();

    int selectedLanes();

    interface Lane {
        char[] getHighlighted();

        char[] getNonHighlighted();
    }
}
