package com.jalnetec.app.atlasbook.core;

import com.jalnetec.nb.data.Location;

import java.util.HashMap;
import java.util.Map;

/** The airports the older screens found, by the id a result list keeps for each (b-search). */
public class AirportStore {
    private final Map<Integer, Location> airports = new HashMap<Integer, Location>();

    public AirportStore getAirports() {
        return this;
    }

    public synchronized void putAirport(int id, Location airport) {
        airports.put(Integer.valueOf(id), airport);
    }

    /** The airport kept under this id, or null. */
    public synchronized Location getAirport(int id) {
        return airports.get(Integer.valueOf(id));
    }
}
