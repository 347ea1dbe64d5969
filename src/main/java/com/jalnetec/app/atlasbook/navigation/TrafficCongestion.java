package com.jalnetec.app.atlasbook.navigation;

import com.evridor.common.data.TrafficEvent;

/**
 * A traffic jam on the trip's route, as the traffic list and its detail page show it: the SDK's
 * congestion event with where it lies from the car.
 */
public class TrafficCongestion {
    private final TrafficEvent event;
    private final double distance;
    private final long reportTime;

    /** distance: meters from the car to the start of the jam. */
    public TrafficCongestion(TrafficEvent event, double distance) {
        this.event = event;
        this.distance = distance;
        this.reportTime = System.currentTimeMillis();
    }

    public double getDistance() {
        return distance;
    }

    /** The jam's severity level (the event's severity). */
    public int getLevel() {
        return event.getSeverity();
    }

    public String getRoadName() {
        return event.getDescription();
    }

    /** Meters of road the jam covers. */
    public double getLength() {
        return event.getLength();
    }

    /** Seconds the jam costs. */
    public int getDelay() {
        return event.getDelay();
    }

    /** When the jam was reported to the trip (milliseconds since 1970). */
    public long getReportTime() {
        return reportTime;
    }
}
