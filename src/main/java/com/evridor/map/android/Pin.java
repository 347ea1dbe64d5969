package com.evridor.map.android;

import com.evridor.common.data.Place;

/**
 * A pin of the 2D map: its type and the place it marks.
 */
public class Pin {
    private final int type;
    private final Place place;

    public Pin(int type, Place place) {
        this.type = type;
        this.place = place;
    }
}
