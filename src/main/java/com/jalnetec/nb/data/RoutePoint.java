package com.jalnetec.nb.data;

/**
 * A place on the route, such as a traffic incident: the place itself, where it lies along the
 * trip (meters from the start, and within its maneuver) and the guidance state of its alert.
 */
public class RoutePoint extends EventContainer {

    /** True once several points at one spot were collapsed into another one; it is skipped. */
    public boolean collapsed;

    /** True once the alert for this point was announced. */
    public boolean announced;

    private int severity;
    private int type;
    private double tripPosition;
    private double maneuverDistance;
    private int maneuverIndex = -1;
    private boolean fresh;

    /** @return the position of the place (its location) */
    public NavLocation getPosition() {
        return getLocation();
    }

    public int getSeverity() {
        return severity;
    }

    public void setSeverity(int severity) {
        this.severity = severity;
    }

    /** @return the kind of incident, as the server numbers it */
    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    /** @return meters from the start of the trip to this point */
    public double getTripPosition() {
        return tripPosition;
    }

    public void setRouteDistance(double distance) {
        this.tripPosition = distance;
    }

    public void setManeuverDistance(double distance) {
        this.maneuverDistance = distance;
    }

    public void setManeuverIndex(int index) {
        this.maneuverIndex = index;
    }

    /** @param fresh true when the server reports the point as new (age 0) */
    public void setFresh(boolean fresh) {
        this.fresh = fresh;
    }

    public String toString() {
        return "RoutePoint " + getName() + " at " + tripPosition + " m (maneuver " + maneuverIndex
                + " + " + maneuverDistance + " m), severity " + severity + ", type " + type
                + (fresh ? ", fresh" : "");
    }
}
