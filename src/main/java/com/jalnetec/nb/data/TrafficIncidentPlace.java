package com.jalnetec.nb.data;

/**
 * Where a traffic incident is: its place on the road, the road's name, what happened, how severe
 * it is and when it was reported and ends (milliseconds since 1970).
 */
public class TrafficIncidentPlace extends Place {
    private final String road;
    private final String description;
    private final int severity;
    private final long startTime;
    private final long endTime;

    public TrafficIncidentPlace(String road, String description, int severity, long startTime, long endTime,
            NavLocation location) {
        super(road, location);
        this.road = road;
        this.description = description;
        this.severity = severity;
        this.startTime = startTime;
        this.endTime = endTime;
    }

    public String getRoad() {
        return road;
    }

    public String getDescription() {
        return description;
    }

    public int getSeverity() {
        return severity;
    }

    public long getStartTime() {
        return startTime;
    }

    public long getEndTime() {
        return endTime;
    }
}
