package com.vzw.location;

/**
 * STAND-IN for the Verizon device location service's request (see {@link VzwLocationManager}): fix mode
 * (1 assisted, 2 based, 3 standalone), performance and fix rate.
 */
public class VzwCriteria {

    private int fixMode;
    private VzwGpsPerformance performance;
    private VzwGpsFixRate fixRate;

    public void setFixMode(int fixMode) {
        this.fixMode = fixMode;
    }

    public int getFixMode() {
        return fixMode;
    }

    public void setPerformance(VzwGpsPerformance performance) {
        this.performance = performance;
    }

    public VzwGpsPerformance getPerformance() {
        return performance;
    }

    public void setFixRate(VzwGpsFixRate fixRate) {
        this.fixRate = fixRate;
    }

    public VzwGpsFixRate getFixRate() {
        return fixRate;
    }
}
