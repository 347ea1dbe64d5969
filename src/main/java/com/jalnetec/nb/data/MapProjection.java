/*
 * Describes a map projection by its numeric parameters and by projection name and datum strings.
 */
package com.jalnetec.nb.data;

public interface MapProjection
{

  /**
   * Identifiers for projections and datums; the NOI18N markers keep these strings out of
   * translation.
   */
  public static final String MERCATOR = "mercator"; // NOI18N
  public static final String TRANSVERSE_MERCATOR = "transverse-mercator"; // NOI18N
  public static final String UNIVERSAL_TRANSVERSE_MERCATOR = "universal-transverse-mercator"; // NOI18N
  public static final String WEB_MERCATOR = "web-mercator"; // NOI18N
  public static final String WGS84 = "WGS84"; // NOI18N
  public static final String NORTH_AMERICAN_1983 = "D_North_American_1983"; // NOI18N

  double getLatitudeOfOrigin();

  double getCentralMeridian();

  double getFalseEasting();

  double getFalseNorthing();

  double getScaleFactor();

  double getStandardParallel();

  String getProjectionName();

  String getDatum();
}
