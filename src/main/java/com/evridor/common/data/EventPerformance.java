package com.evridor.common.data;

import com.evridor.common.LTKObject;
import com.jalnetec.nb.data.TimeRange;

/**
 * One performance of an event: start and end in GPS seconds (since 1980-01-06 UTC) and the offset of the local
 * time zone in seconds. It wraps a {@link TimeRange}.
 */
public class EventPerformance implements LTKObject {

    private final TimeRange internalPerformance;

    /**
     * @param internalPerformanceObject a TimeRange; anything else throws ClassCastException
     */
    public EventPerformance(Object internalPerformanceObject) {
        internalPerformance = (TimeRange) internalPerformanceObject;
    }

    public Object getInternalObject() {
        return internalPerformance;
    }

    public long getStartTime() {
        return internalPerformance.getStartTime();
    }

    public long getEndTime() {
        return internalPerformance.getEndTime();
    }

    /**
     * @return the offset of the local time zone from UTC, in seconds
     */
    public int getUtcOffset() {
        return internalPerformance.getUtcOffset();
    }
}
