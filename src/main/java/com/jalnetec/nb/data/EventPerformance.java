package com.jalnetec.nb.data;

/** One showing of an event: its start (GPS seconds) and the UTC offset of the place, in seconds. */
public class EventPerformance {
    private final long startTime;
    private final int utcOffset;

    public EventPerformance(long startTime, int utcOffset) {
        this.startTime = startTime;
        this.utcOffset = utcOffset;
    }

    public long getStartTime() {
        return startTime;
    }

    public int getUtcOffset() {
        return utcOffset;
    }
}
