package com.jalnetec.nb.data;

/**
 * Collects summary statistics associated with a Track.
 */
public class TrackSummary {
	/**
	 * Elapsed Time
	 */
	public long elapsedTime;
	
	/**
	 * Average Speed
	 */
	public float averageSpeed;
	
	/**
	 * Max Speed
	 */
	public float maxSpeed;
	
	/**
	 * Distance traveled
	 */
	public long distance;
	
	/**
	 * Altitude
	 */
	public float altitudeGain;
	
	/**
	 * Total count
	 */
	public long totalCount;
	
	/**
	 * Type label
	 */
	public String label;
	
	/**
	 * Start time
	 */
	public long startTime;
	
	/**
	 * End Time
	 */
	public long endTime;

	/**
	 * Identifier for this track.
	 */
	public long identifier = -1;
	
	/**
	 * Short name for this track.
	 */
	public String shortName;

	/**
	 * Display name for this track.
	 */
	public String displayName;
	
	/**
	 * Description for this track.
	 */
	public String description;
	
	/**
	 * Category for this track.
	 */
	public String category;
	
	/**
	 * URL to the icon for this track.
	 */
	public String iconUrl;
	
	/**
	 * Revision for this track.
	 */
	public long revision;
	
	/**
	 * Sequence for this track.
	 */
	public long sequence;
}
