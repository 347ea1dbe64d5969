package com.jalnetec.nb.data;

/**
 * A stretch of a route that a detour is to leave out: on the route with this id, from start meters
 * ahead of the car, length meters long (a negative length: to the route's end). A negative start
 * names no stretch: then the traffic the detour is asked to avoid (historical and/or real-time) names
 * the stretches, and without it the whole route ahead is left out.
 */
public class DetourAvoid {

    private final byte[] routeID;
    private double start;
    private double length = -1;
    private boolean wantHistoricalTraffic;
    private boolean wantRealTimeTraffic;

    public DetourAvoid(byte[] routeID) {
        this.routeID = routeID;
    }

    public byte[] getRouteID() {
        return routeID;
    }

    public double getStart() {
        return start;
    }

    public void setStart(double start) {
        this.start = start;
    }

    public double getLength() {
        return length;
    }

    public void setLength(double length) {
        this.length = length;
    }

    public boolean isWantHistoricalTraffic() {
        return wantHistoricalTraffic;
    }

    public void setWantHistoricalTraffic(boolean want) {
        this.wantHistoricalTraffic = want;
    }

    public boolean isWantRealTimeTraffic() {
        return wantRealTimeTraffic;
    }

    public void setWantRealTimeTraffic(boolean want) {
        this.wantRealTimeTraffic = want;
    }
}
