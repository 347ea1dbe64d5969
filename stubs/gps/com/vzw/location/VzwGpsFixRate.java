package com.vzw.location;

/**
 * STAND-IN for the Verizon device location service's fix rate (see {@link VzwLocationManager}): how many
 * fixes (-1: no end) and the seconds between two.
 */
public class VzwGpsFixRate {

    private int count;
    private int intervalSeconds;

    public void setGpsFixRate(int count, int intervalSeconds) {
        this.count = count;
        this.intervalSeconds = intervalSeconds;
    }

    public int getCount() {
        return count;
    }

    public int getIntervalSeconds() {
        return intervalSeconds;
    }
}
