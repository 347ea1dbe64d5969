package com.jalnetec.app.atlasbook.core.result;

import com.jalnetec.nb.data.Event;
import com.jalnetec.nb.data.Place;

/** One event found by an event search: the event, the venue that holds it and its distance in metres. */
public class ResultEntry {
    public final Event event;
    public final Place place;
    public final double distance;

    public ResultEntry(Event event, Place place, double distance) {
        this.event = event;
        this.place = place;
        this.distance = distance;
    }
}
