package com.jalnetec.nb.data;

/** A venue found by an event or movie search: its place carries the events held there. */
public class EventPOI extends POI {
    public EventPOI(Place place, double distance) {
        super(place, distance);
    }

    public Place getEventPlace() {
        return getPlace();
    }
}
