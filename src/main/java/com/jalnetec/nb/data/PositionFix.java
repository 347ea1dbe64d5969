/*
 * Mutable record of one position sample: coordinates, speed and heading served through TrackPoint,
 * plus route-matching state such as the on-route and predicted flags, maneuver and segment indices
 * and distance from route. Only latitude and longitude come from the constructor; everything else
 * starts at zero or false and is filled by setters without range checks.
 */
package com.jalnetec.nb.data;

/**
 * The PositionFix is used to track point session
 */
public class PositionFix implements TrackPoint {
	private double latitude = 0;
	private double longitude = 0;
	private double speed = 0;
	private double heading = 0;
	/**
	 * Stays 0 until set, like timestamp and elapsedTime, so 0 can't be told apart from unset.
	 */
	private double distanceFromRoute;
	private boolean onRoute = false;  
	private boolean predicted = false;
	
	private int maneuverIndex = 0;
	private int segmentIndex = 0;
	private long timestamp;
		
	private long elapsedTime;

	
	public PositionFix(double lat, double lon) { 
		this.latitude = lat;
		this.longitude = lon;
	}

	public void setSpeed(double speed) {
		this.speed = speed;
	}
	
	public void setOnRoute(boolean val) {
		onRoute = val;
	}
	
	public boolean isOnRoute() {
		return onRoute;
	}
	
	public long getTimestamp() {
		return timestamp;
	}

	public long getElapsedTime() {
		return elapsedTime;
	}

	public double getDistanceFromRoute() {
		return distanceFromRoute;
	}
	
	public boolean isPredicted() {
		return predicted;
	}

	public int getManeuverIndex() {
		return maneuverIndex;
	}
	
	public int getSegmentIndex() {
		return segmentIndex;
	}
	
	@Override
	public double getLatitude() {
		return latitude;
	}
	
	@Override
	public double getLongitude() {
		return longitude;
	}
	
	public void setTimestamp(long timestamp) {
		this.timestamp = timestamp;
	}
	
	public void setElapsedTime(long elapsedTime) {
		this.elapsedTime = elapsedTime;
	}

	public void setDistanceFromRoute(double distance) {
		this.distanceFromRoute = distance;
	}
	
	public void setLatitude(double latitude) {
		this.latitude = latitude;
	}
	
	public void setLongitude(double longitude) {
		this.longitude = longitude;
	}

	public void setPredicted(boolean predicted) {
		this.predicted = predicted;
	}
	
	@Override
	public double getHeading() {
		return heading;
	}
	
	@Override
	public double getSpeed() {
		return speed;
	}

	public void setManeuverIndex(int maneuverIndex) {
		this.maneuverIndex = maneuverIndex;
	}

	public void setSegmentIndex(int segmentIndex) {
		this.segmentIndex = segmentIndex;
	}
	
	public void setHeading(double heading) {
		this.heading = heading;
	}	
	
	@Override
	public String toString() {
		StringBuffer sb = new StringBuffer();			
		sb.append(latitude).append(" ").append(longitude);
		sb.append(" speed:") .append(speed);
		sb.append(" onRoute:").append(onRoute);
		sb.append(" IsPredict:").append(predicted);
		sb.append(" Man:") .append(maneuverIndex);
		sb.append(" Seg:") .append(segmentIndex);
		sb.append(" heading:") .append(heading);
		return sb.toString();
	}
}
