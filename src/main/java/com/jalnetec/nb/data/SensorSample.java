package com.jalnetec.nb.data;

/**
 * Collects sensor data recorded for a sample.
 */
public class SensorSample {
	/**
	 * Timestamp
	 */
	public long timestamp;

	/**
	 * Sequence
	 */
	public long sequence;

	/**
	 * Revision
	 */
	public long revision;

	/**
	 * Start time for the time region in which sample data is collected.
	 */
	public long startTime;
	
	/**
	 * Duration for the time region in which sample data is collected.
	 */
	public long duration;

	/**
	 * Number of sensor samples collected.
	 */
	public int sampleCount;

	/**
	 * Sensor source information.
	 */
	public String source;

	/**
	 * Sensor calibration accuracy of the associated sensor data value.
	 */
	public float accuracy;

	/**
	 * Speed accuracy estimate.
	 */
	public float speedAccuracy = -1.0f;
	
	/**
	 * Heading accuracy estimate.
	 */
	public float headingAccuracy = -1.0f;

	/**
	 * Vertical accuracy estimate.
	 */
	public float verticalAccuracy = -1.0f;

	/**
	 * Pressure sensor accuracy.
	 */
	public float pressureAccuracy = -1.0f;

	/**
	 * Gravity value in the X-axis.
	 */
	public float gravityX;
	
	/**
	 * Gravity value in the Y-axis.
	 */
	public float gravityY;
	
	/**
	 * Gravity value in the Z-axis.
	 */
	public float gravityZ;

	/**
	 * Acceleration value in the X-axis.
	 */
	public float accelX;
	
	/**
	 * Acceleration value in the Y-axis.
	 */
	public float accelY;
	
	/**
	 * Acceleration value in the Z-axis.
	 */
	public float accelZ;

	/**
	 * Magnetic sensor direction value.
	 */
	public float magnetic;

	/**
	 * Compass heading direction value.
	 */
	public float bearing;

	/**
	 * Device pitch angle.
	 */
	public float pitch;

	/**
	 * Device roll angle.
	 */
	public float roll;

	/**
	 * Barometric pressure reading associated with the sensor data.
	 */
	public float pressure;

	/**
	 * Sensor sample label.
	 */
	public String label;

}
