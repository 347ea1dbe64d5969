package com.jalnetec.nb.data;

import com.jalnetec.nb.NBException;

import ltk.sdk.BinaryCodec;
import ltk.sdk.GpsCodec;

/**
 * Data structure that stores latitude, longitude and other information from GPS.
 */
public class GpsFix implements ltk.sdk.GpsFix {

	/**
	 * Each BIT_n constant is a mask with value n, applied to the valid bit set.
	 */
	private static final int BIT_1 = 0x01;
	private static final int BIT_2 = 0x02;
	private static final int BIT_4 = 0x04;
	private static final int BIT_8 = 0x08;
	private static final int BIT_16 = 0x10;
	private static final int BIT_32 = 0x20;
	private static final int BIT_64 = 0x40;
	private static final int BIT_128 = 0x80;
	private static final int BIT_256 = 0x100;
	private static final int BIT_512 = 0x200;

	private boolean hasAltitude;
	private boolean hasSpeed;
	private int altitude;
	/**
	 * -999 marks a missing heading; isHeadingUsable and getValid test for it.
	 */
	private double heading = -999;
	private double latitude;
	private double longitude;
	private double speed;
	private long time;
	private long lastUpdateTime;
	private long status;
	private int valid;
	private double uncertaintyMagnitude;
	private double uncertaintyAngle;
	private double uncertaintyAxis;
	private double uncertaintyAxisTwo;
	private String locationMethod;

	/**
	 * Cached encoded form. Setters of encoded fields set it to null because the bytes would no
	 * longer match the fields.
	 */
	private byte[] encodedFix;

	/**
	 * Create an GpsFix instance.
	 */
	public GpsFix() {
		clear();
	}

	/**
	 * Create an GpsFix instance, copied from another GpsFix instance. The location method is not
	 * copied.
	 * 
	 * @param toCopy
	 *            The original GpsFix instance.
	 */
	public GpsFix(GpsFix toCopy) {
		// encodedFix is shared with toCopy, not cloned.
		hasAltitude = toCopy.hasAltitude;
		hasSpeed = toCopy.hasSpeed;
		altitude = toCopy.altitude;
		heading = toCopy.heading;
		latitude = toCopy.latitude;
		longitude = toCopy.longitude;
		speed = toCopy.speed;
		time = toCopy.time;
		lastUpdateTime = toCopy.lastUpdateTime;
		status = toCopy.status;
		valid = toCopy.valid;
		uncertaintyMagnitude = toCopy.uncertaintyMagnitude;
		uncertaintyAngle = toCopy.uncertaintyAngle;
		uncertaintyAxis = toCopy.uncertaintyAxis;
		uncertaintyAxisTwo = toCopy.uncertaintyAxisTwo;
		encodedFix = toCopy.encodedFix;
	}

	/**
	 * Create a GpsFix instance based on an encoded fix
	 * 
	 * @param codedFix
	 *            the encoded 19-byte array
	 * @throws NBException
	 *             if codedFix is not 19 bytes long
	 */
	public GpsFix(byte[] codedFix) throws NBException {
		// Layout: time int at 0, latitude at 4, longitude at 8, heading short at 12, speed short
		// at 14, then one byte each at 16, 17 and 18. This constructor does not call clear(), so
		// fields that are not decoded keep Java defaults: speed and altitude report not valid, and
		// status, valid and uncertaintyMagnitude are 0.
		if (codedFix.length != 19) {
			throw new NBException(5);
		}
		encodedFix = codedFix;
		time = BinaryCodec.readInt(encodedFix, 0);
		// Example: a raw value of 1000000 gives 5.36441803.
		latitude = BinaryCodec.readInt(encodedFix, 4) * 5.36441803e-06;
		longitude = BinaryCodec.readInt(encodedFix, 8) * 5.36441803e-06;
		short heading16 = BinaryCodec.readShort(encodedFix, 12);
		// all bits set marks a missing value
		if ((heading16 & 0xFFFF) == 0xFFFF) {
			heading = -999;
		} else {
			// Example: a raw heading of 256 gives 90.0.
			heading = heading16 * 0.3515625;
		}
		short speed16 = BinaryCodec.readShort(encodedFix, 14);
		// An all-ones speed reads as 0 rather than a marker value. Example: a raw 40 gives 10.0.
		if ((speed16 & 0xFFFF) == 0xFFFF) {
			speed = 0d;
		} else {
			speed = speed16 * 0.25;
		}
		byte uncertAngle = encodedFix[16];
		// All-ones bytes in the three uncertainty fields become -1.
		if ((uncertAngle & 0xFF) == 0xFF) {
			uncertaintyAngle = -1;
		} else {
			uncertaintyAngle = uncertAngle * 5.625;
		}
		byte uncertMag = encodedFix[17];
		if ((uncertMag & 0xFF) == 0xFF) {
			uncertaintyAxis = -1;
		} else {
			// Byte 17 fills uncertaintyAxis. uncertaintyMagnitude is never set from the encoding.
			uncertaintyAxis = GpsCodec.getLevelValue(uncertMag);
		}
		byte uncertAxisTwo = encodedFix[18];
		if ((uncertAxisTwo & 0xFF) == 0xFF) {
			uncertaintyAxisTwo = -1;
		} else {
			uncertaintyAxisTwo = GpsCodec.getLevelValue(uncertAxisTwo);
		}
	}

	/**
	 * Set speed.
	 * 
	 * @param speedSet
	 *            The speed set.
	 */
	@Override
	public void setSpeed(double speedSet) {
		speed = speedSet;
		hasSpeed = true;
		encodedFix = null;
	}

	/**
	 * Set X magnitude of uncertainty.
	 * 
	 * @param magnitude
	 *            The magnitude to set.
	 */
	@Override
	public void setUncertaintyMagnitude(double magnitude) {
		uncertaintyMagnitude = magnitude;
		encodedFix = null;
	}

	/**
	 * Set X degree of uncertainty.
	 * 
	 * @param degree
	 *            The degree to set.
	 */
	@Override
	public void setUncertaintyAngle(double degree) {
		uncertaintyAngle = degree;
		encodedFix = null;
	}

	/**
	 * Set Y magnitude of uncertainty.
	 * 
	 * @param magnitude
	 *            The magnitude to set.
	 */
	@Override
	public void setUncertaintyAxis(double magnitude) {
		uncertaintyAxis = magnitude;
		encodedFix = null;
	}

	/**
	 * Set Y degree of uncertainty.
	 * 
	 * @param degree
	 *            The degree to set.
	 */
	@Override
	public void setUncertaintyAxisTwo(double degree) {
		uncertaintyAxisTwo = degree;
		encodedFix = null;
	}

	/**
	 * Check if the heading is valid, the speed is valid and the speed exceeds the threshold.
	 */
	@Override
	public boolean isHeadingUsable(double speedThreshold) {
		// Requires a heading, a valid speed, and a speed strictly above the threshold; a speed
		// equal to it returns false.
		if (heading == -999) {
			return false;
		} else if (isSpeedValid() == false) {
			return false;
		} else if (getSpeed() > speedThreshold) {
			return true;
		}
		return false;
	}

	/**
	 * Set altitude.
	 * 
	 * @param altitudeSet
	 *            The altitude set.
	 */
	@Override
	public void setAltitude(int altitudeSet) {
		altitude = altitudeSet;
		hasAltitude = true;
		encodedFix = null;
	}

	/**
	 * Set location method.
	 * 
	 * @param method
	 *            The location method to set.
	 */
	@Override
	public void setLocationMethod(String method) {
		// locationMethod, status, lastUpdateTime and valid are not in the encoded bytes, so their
		// setters leave encodedFix in place.
		locationMethod = method;
	}

	/**
	 * Check whether another fix has the same time, latitude and longitude.
	 * 
	 * @param o
	 *            The GpsFix instance to check with.
	 * @return True when they are equal, otherwise false.
	 */
	@Override
	public boolean isSameFix(ltk.sdk.GpsFix o) {
		// Only fixes of this class can match, and values are compared with exact ==.
		if (o instanceof GpsFix) {
			GpsFix fix = (GpsFix) o;
			if (fix.time == time && fix.latitude == latitude && fix.longitude == longitude)
					return true;
		}
		return false;

	}

	/**
	 * Clear the content of a GpsFix instance.
	 */
	@Override
	public void clear() {
		// Resets to the -999 markers that hasLocation and isHeadingUsable test for.
		hasAltitude = false;
		hasSpeed = false;
		altitude = 0;
		heading = -999;
		latitude = -999;
		longitude = -999;
		speed = 0;
		time = 0;
		lastUpdateTime = 0;
		status = 0;
		valid = 0;
		uncertaintyMagnitude = 0;
		uncertaintyAngle = 0;
		uncertaintyAxis = 0;
		uncertaintyAxisTwo = 0;
	}

	/**
	 * Get heading.
	 * 
	 * @return The heading.
	 */
	@Override
	public double getHeading() {
		return heading;
	}

	/**
	 * Get latitude.
	 * 
	 * @return The latitude.
	 */
	@Override
	public double getLatitude() {
		return latitude;
	}

	/**
	 * Get longitude.
	 * 
	 * @return The longitude.
	 */
	@Override
	public double getLongitude() {
		return longitude;
	}

	/**
	 * Get speed.
	 * 
	 * @return The speed.
	 */
	@Override
	public double getSpeed() {
		return speed;
	}

	/**
	 * Get time.
	 * 
	 * @return The time.
	 */
	@Override
	public long getTime() {
		return time;
	}

	/**
	 * Get valid.
	 * 
	 * @return The valid bits: Bit 0 and bit 1 are always set. Bit 2: set if altitude is valid.
	 *         Bit 3: set if heading is valid. Bit 4: set if speed is valid.
	 */
	@Override
	public int getValid() {
		// Example: stored valid 0, a heading, a valid speed and no altitude give 1|2|8|16 = 27.
		int valid2 = valid;
		valid2 = valid2 | BIT_1;
		valid2 = valid2 | BIT_2;
		if (heading != -999) {
			valid2 = valid2 | BIT_8;
		}
		if (this.isAltitudeValid()) {
			valid2 = valid2 | BIT_4;
		}
		if (this.isSpeedValid()) {
			valid2 = valid2 | BIT_16;
		}

		return valid2;
	}

	@Override
	public short getFixType() {
		return 2;
	}

	@Override
	public boolean isActive() {
		return false;
	}

	/**
	 * Get the altitude value of the Gps Fix.
	 */
	@Override
	public int getAltitude() {
		return altitude;
	}

	/**
	 * Check if contain latitude & longitude
	 * 
	 * @return True if valid, false otherwise.
	 */
	@Override
	public boolean hasLocation() {
		if (latitude != -999 && longitude != -999) // valid
			return true;
		else
			return false;
	}

	/**
	 * Check if latitude & longitude are valid and bits 0 and 1 of valid are set.
	 * 
	 * @return True if valid, false otherwise.
	 */
	@Override
	public boolean isCurrentFixValid() {
		// Tests the stored valid bits, not getValid(), so bits 0 and 1 must come from setValid.
		if (latitude != -999 && longitude != -999 && (valid & BIT_1) != 0 && (valid & BIT_2) != 0)
			return true;
		else
			return false;
	}

	/**
	 * Check if altitude is valid.
	 * 
	 * @return True if contain altitude, otherwise false.
	 */
	@Override
	public boolean isAltitudeValid() {
		return hasAltitude;
	}

	/**
	 * Check if speed is valid.
	 * 
	 * @return True if contain speed, otherwise false.
	 */
	@Override
	public boolean isSpeedValid() {
		return hasSpeed;
	}

	/**
	 * Get magnitude of uncertainty.
	 * 
	 * @return The magnitude of uncertainty.
	 */
	@Override
	public double getUncertaintyMagnitude() {
		return uncertaintyMagnitude;
	}

	/**
	 * Get degree of uncertainty.
	 * 
	 * @return The degree of uncertainty.
	 */
	@Override
	public double getUncertaintyAngle() {
		return uncertaintyAngle;
	}

	/**
	 * Get Y magnitude of uncertainty.
	 * 
	 * @return The magnitude of uncertainty.
	 */
	@Override
	public double getUncertaintyAxis() {
		return uncertaintyAxis;
	}

	/**
	 * Get Y degree of uncertainty.
	 * 
	 * @return The degree of uncertainty.
	 */
	@Override
	public double getUncertaintyAxisTwo() {
		return uncertaintyAxisTwo;
	}

	/**
	 * Get status.
	 * 
	 * @return The status.
	 */
	@Override
	public long getStatus() {
		return status;
	}

	/**
	 * Get last update time.
	 * 
	 * @return The last update time.
	 */
	@Override
	public long getLastUpdateTime() {
		return lastUpdateTime;
	}

	/**
	 * Get location method.
	 * 
	 * @return The location method.
	 */
	@Override
	public String getLocationMethod() {
		return locationMethod;
	}

	/**
	 * Create a copy of the gpsFix instance.
	 * 
	 * @return A copy.
	 */
	@Override
	public ltk.sdk.GpsFix copy() {
		return new GpsFix(this);
	}

	/**
	 * Set status.
	 */
	@Override
	public void setStatus(long status) {
		this.status = status;
	}

	/**
	 * Set last update time.
	 */
	@Override
	public void setLastUpdateTime(long lastUpdateTime) {
		this.lastUpdateTime = lastUpdateTime;
	}

	/**
	 * Set heading.
	 */
	@Override
	public void setHeading(double heading) {
		this.heading = heading;
		encodedFix = null;
	}

	/**
	 * Set latitude.
	 */
	@Override
	public void setLatitude(double latitude) {
		this.latitude = latitude;
		encodedFix = null;
	}

	/**
	 * Set longitude.
	 */
	@Override
	public void setLongitude(double longitude) {
		this.longitude = longitude;
		encodedFix = null;
	}

	/**
	 * Set time.
	 */
	@Override
	public void setTime(long time) {
		this.time = time;
		encodedFix = null;
	}

	/**
	 * Set valid.
	 */
	@Override
	public void setValid(int valid) {
		this.valid = valid;
	}

	/**
	 * Generate the string rendering of a GpsFix instance.
	 */
	@Override
	public String toString() {

		StringBuffer sBuf = new StringBuffer();
		sBuf.append("Fix at " + time);
		sBuf.append(",lat=" + latitude);
		sBuf.append(",lon=" + longitude);
		sBuf.append(",heading=" + heading);
		if (hasSpeed != false) {
			sBuf.append(",speed=" + speed);
		}
		if (hasAltitude != false) {
			sBuf.append(",altitude=" + altitude);
		}
		sBuf.append(",status=" + status);
		sBuf.append(",valid=" + valid);
		sBuf.append(",uncertaintyMag=" + uncertaintyMagnitude);
		sBuf.append(",uncertaintyAngle=" + uncertaintyAngle);
		sBuf.append(",uncertaintyAxis=" + uncertaintyAxis);
		sBuf.append(",locationMethod=" + locationMethod);
		return sBuf.toString();
	}

}
