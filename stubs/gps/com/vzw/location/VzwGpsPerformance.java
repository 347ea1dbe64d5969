package com.vzw.location;

/**
 * STAND-IN for the Verizon device location service's accuracy wish (see {@link VzwLocationManager}):
 * horizontal and vertical accuracy (m) and the time allowed for a fix (s).
 */
public class VzwGpsPerformance {

    private int horizontalAccuracy;
    private int verticalAccuracy;
    private int maxResponseSeconds;

    public void setPerformance(int horizontalAccuracy, int verticalAccuracy, int maxResponseSeconds) {
        this.horizontalAccuracy = horizontalAccuracy;
        this.verticalAccuracy = verticalAccuracy;
        this.maxResponseSeconds = maxResponseSeconds;
    }

    public int getHorizontalAccuracy() {
        return horizontalAccuracy;
    }

    public int getVerticalAccuracy() {
        return verticalAccuracy;
    }

    public int getMaxResponseSeconds() {
        return maxResponseSeconds;
    }
}
