package com.jalnetec.nb.data;

/**
 * An interface for an object that belongs to a route.
 * 
 *
 */

public interface RouteItem {
	
	/**
	 * The values returned by getCongestionLevel.
	 */
	public static final byte NORMAL_CONGESTION 		= 0;
	public static final byte MODERATE_CONGESTION 	= 1;
	public static final byte SEVERE_CONGESTION 		= 2;
	
	/**
	 * @return true if this is within specified distance of this item
	 */
	public boolean isWithinDistance(double distance);
	/**
	 * @return the travel time
	 */
	public double getTravelTime();
	/**
	 * @return the speed
	 */
	public double getSpeed();
	/**
	 * @return the congestion level - possible values are:
	 * NORMAL_CONGESTION = 0;
	 * MODERATE_CONGESTION = 1;
	 * SEVERE_CONGESTION = 2;
	 */
	public byte getCongestionLevel();
	/**
	 * @return the length
	 */
	public double getLength();
	/**
	 * @return the duration
	 */
	public double getDuration();
	/**
	 * @return the distance from start of trip to the beginning of this feature
	 */ 
	public double getStartFromTrip();
	/**
	 * @return true if closed
	 */
	public boolean isClosed();
	/**
	 * @return true if blocked
	 */
	public boolean isBlocked();
	
	/**
	 * The number of the maneuver this item belongs to.
	 */
	public int getManeuverNumber();
}
