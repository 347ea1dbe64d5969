package com.jalnetec.nb.data;

/**
 * Location Sample provides the combined information of a location sample: a
 * label, the number of times this location is sampled and a timestamp
 * indicating when the location was sampled last.
 * 
 */
public class LocationSample {
  /** The user assigned label to this location. */
  public String label;
  /**
   * The time when this location is recorded. This value is the number of
   * milliseconds since January 1, 1970, 00:00:00 GMT.
   */
  public long timestamp;
  /**
   * No range checks. Each field stays 0.0 until it is assigned, and count stays 0.
   */
  public float speed;
  public float accuracy;
  public float confidence;
  /** The number of times this location was sampled. */
  public int count;

}
