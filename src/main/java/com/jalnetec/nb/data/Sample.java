/*
 * Interface for a position sample: latitude, longitude, time, offset, accuracy, altitude, speed,
 * bearing, heading, pitch, roll, satellite count, fix type and validity, staleness and status
 * flags, each read and written through a getter and setter pair. clear() and copyFrom() act on the
 * whole sample at once.
 */
package com.jalnetec.nb.data;

public interface Sample{

	 /**
	  * Status codes for getStatus and setStatus; as interface fields they are implicitly public
	  * static final, and PARTIAL is 1 while FIXED is 2, so their order here differs from their
	  * numeric order.
	  */
	 short	STATUS_NONE		= 0;

	 short	STATUS_FIXED	= 2;

	 short	STATUS_PARTIAL	= 1;


	 short	STATUS_LOST		= 3;

	public abstract void clear();


	/**
	 * The source is typed as the interface, so any implementation can be copied from any other.
	 */
	public abstract void copyFrom(Sample source);

	public abstract long getOffset();

	public abstract double getAccuracy();

	public abstract double getDistance();

	public abstract double getBearing();

	public abstract double getPitch();

	public abstract double getRoll();

	public abstract void setOffset(long v);

	public abstract void setAccuracy(double v);

	public abstract void setDistance(double v);

	public abstract void setBearing(double v);

	public abstract void setPitch(double v);

	public abstract void setRoll(double v);

	public abstract double getHeading();

	public abstract void setHeading(double v);

	public abstract double getAltitude();

	public abstract double getSpeed();

	public abstract boolean isValid();

	public abstract boolean isStale();

	public abstract void setAltitude(double v);

	public abstract void setSpeed(double v);

	public abstract void setValid(boolean v);

	public abstract void setStale(boolean v);

	public abstract short getStatus();

	public abstract double getLatitude();

	public abstract double getLongitude();

	public abstract long getTime();

	public abstract int getSatelliteCount();

	public abstract int getFixType();

	public abstract void setStatus(short v);

	public abstract void setLatitude(double v);

	public abstract void setLongitude(double v);

	public abstract void setTime(long v);

	public abstract void setSatelliteCount(int v);

	public abstract void setFixType(int v);
}
