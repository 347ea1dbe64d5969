package com.evridor.common.data;

import com.evridor.common.LTKObject;
import com.jalnetec.nb.data.RawTrafficEvent;

/**
 * A traffic event on the route: an incident or a stretch of congestion, where it starts along the
 * trip (meters), its length (meters), severity, delay (seconds) and description. It wraps a
 * {@link RawTrafficEvent}.
 */
public class TrafficEvent implements LTKObject {

    /** Type of a stretch of congestion; any other type is an incident. */
    public static final int TYPE_CONGESTION = RawTrafficEvent.TYPE_CONGESTION;

    private final RawTrafficEvent internalEvent;

    public TrafficEvent(RawTrafficEvent internalEvent) {
        this.internalEvent = internalEvent;
    }

    public Object getInternalObject() {
        return internalEvent;
    }

    public int getType() {
        return internalEvent.getType();
    }

    /**
     * @return for congestion 0 light, 1 moderate, 2 severe; for an incident 0 is the most severe
     */
    public int getSeverity() {
        return internalEvent.getSeverity();
    }

    public double getStartFromTrip() {
        return internalEvent.getStartFromTrip();
    }

    public double getLength() {
        return internalEvent.getLength();
    }

    public int getDelay() {
        return internalEvent.getDelay();
    }

    public String getDescription() {
        return internalEvent.getDescription();
    }

    /**
     * Two events are equal when they are the same event on the route: same type, severity,
     * start, length, delay and description. Where the vehicle was when each was reported does
     * not count, so an alert repeated as the vehicle comes closer equals the first one.
     */
    public boolean equals(Object o) {
        if (!(o instanceof TrafficEvent)) {
            return false;
        }
        TrafficEvent other = (TrafficEvent) o;
        String d1 = getDescription();
        String d2 = other.getDescription();
        return getType() == other.getType() && getSeverity() == other.getSeverity()
                && getStartFromTrip() == other.getStartFromTrip()
                && getLength() == other.getLength() && getDelay() == other.getDelay()
                && (d1 == null ? d2 == null : d1.equals(d2));
    }

    public int hashCode() {
        return (int) getStartFromTrip() * 31 + getType() * 7 + getSeverity();
    }

    public String toString() {
        return internalEvent.toString();
    }
}
