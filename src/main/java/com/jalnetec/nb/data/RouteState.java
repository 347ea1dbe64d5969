/*
 * Holds a trip's origin, destination and current position fixes, a waypoint Vector and a counter.
 * All start null or 0 and are replaced whole by setters, the Vector kept by reference.
 */
package com.jalnetec.nb.data;

import java.util.Vector;

public class RouteState {
	private PositionFix origin = null;
	private PositionFix destination = null;
	private PositionFix current = null;
	private Vector waypoints = null;
	/**
	 * Changed only through incrementCount and resetCount, with no upper bound.
	 */
	private int count = 0;

	public PositionFix getDestination() {
		return destination;
	}

	public PositionFix getOrigin() {
		return origin;
	}

	public Vector getWaypoints() {
		return waypoints;
	}

	public int getCount() {
		return count;
	}

	public void incrementCount() {
		count++;
	}

	public void resetCount() {
		count = 0;
	}

	public PositionFix getCurrent() {
		return current;
	}

	public void setWaypoints(Vector w) {
		waypoints = w;
	}

	public void setDestination(PositionFix pos) {
		destination = pos;
	}

	public void setOrigin(PositionFix pos) {
		origin = pos;
	}
	
	public void setCurrent(PositionFix cur) {
		current = cur;
	}	
}
