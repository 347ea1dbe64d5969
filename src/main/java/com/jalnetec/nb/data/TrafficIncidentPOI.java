package com.jalnetec.nb.data;

/** A traffic incident on or near the trip: its place, how far ahead it is (meters) and its delay. */
public class TrafficIncidentPOI {
    private final TrafficIncidentPlace place;
    private final double distance;
    private final int delaySeconds;

    public TrafficIncidentPOI(TrafficIncidentPlace place, double distance, int delaySeconds) {
        this.place = place;
        this.distance = distance;
        this.delaySeconds = delaySeconds;
    }

    public TrafficIncidentPlace getTrafficIncidentPlace() {
        return place;
    }

    public double getDistance() {
        return distance;
    }

    public int getDelayInSeconds() {
        return delaySeconds;
    }
}
