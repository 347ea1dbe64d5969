package com.evridor.common.data;

import com.evridor.common.LTKObject;
import com.jalnetec.nb.data.EventListing;

/**
 * An event held at a place (for example a movie at a theater) with its performances. It wraps
 * an {@link EventListing}.
 */
public class Event implements LTKObject {

    private final EventListing internalEvent;

    /**
     * @param internalEventObject an EventListing; anything else throws ClassCastException
     */
    public Event(Object internalEventObject) {
        internalEvent = (EventListing) internalEventObject;
    }

    public Object getInternalObject() {
        return internalEvent;
    }

    public EventContent getEventContent() {
        return new EventContent(internalEvent.getDetails());
    }

    public int getEventPerformancesCount() {
        return internalEvent.getEventPerformancesCount();
    }

    public EventPerformance getEventPerformance(int index) {
        return new EventPerformance(internalEvent.getPerformance(index));
    }
}
