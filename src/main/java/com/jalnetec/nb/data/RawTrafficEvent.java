package com.jalnetec.nb.data;

/**
 * A traffic event on the route as guidance reports it: an incident (made from a
 * {@link RoutePoint}) or a stretch of congestion (made from a {@link RouteItem}, a traffic region).
 * Distances are meters along the trip, the delay is in seconds.
 */
public class RawTrafficEvent {

    public static final int TYPE_INCIDENT = 0;
    public static final int TYPE_CONGESTION = 1;

    private final int type;
    private final RouteItem routeItem;
    private int severity;
    private double startFromTrip;
    private double length;
    private int delay;
    private String description;
    private int segmentIndex = -1;
    private double currentDistance;
    private long updateTime;

    /**
     * An incident: its severity, place along the trip and name (the description).
     */
    public RawTrafficEvent(RoutePoint incident) {
        this.type = TYPE_INCIDENT;
        this.routeItem = null;
        this.severity = incident.getSeverity();
        this.startFromTrip = incident.getTripPosition();
        this.description = incident.getName();
    }

    /**
     * Congestion over a traffic region on the named road; the severity is the region's
     * congestion level.
     */
    public RawTrafficEvent(RouteItem region, String roadName) {
        this.type = TYPE_CONGESTION;
        this.routeItem = region;
        this.severity = region.getCongestionLevel();
        this.startFromTrip = region.getStartFromTrip();
        this.length = region.getLength();
        this.description = roadName;
    }

    /**
     * Congestion over a traffic region on the route segment with this index.
     */
    public RawTrafficEvent(RouteItem region, int segmentIndex) {
        this(region, (String) null);
        this.segmentIndex = segmentIndex;
    }

    public int getType() {
        return type;
    }

    /** @return the traffic region of a congestion, null for an incident */
    public RouteItem getRouteItem() {
        return routeItem;
    }

    public int getSeverity() {
        return severity;
    }

    public void setSeverity(int severity) {
        this.severity = severity;
    }

    public double getStartFromTrip() {
        return startFromTrip;
    }

    public double getLength() {
        return length;
    }

    public int getDelay() {
        return delay;
    }

    public void setDelay(int delay) {
        this.delay = delay;
    }

    public String getDescription() {
        return description;
    }

    public void setCurrentDistance(double currentDistance) {
        this.currentDistance = currentDistance;
    }

    public void setUpdateTime(long updateTime) {
        this.updateTime = updateTime;
    }

    public String toString() {
        return (type == TYPE_CONGESTION ? "congestion" : "incident") + " at " + startFromTrip
                + " m, length " + length + ", severity " + severity + ", delay " + delay + " "
                + description;
    }
}
