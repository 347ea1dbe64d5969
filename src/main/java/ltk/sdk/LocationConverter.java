/*
 * Copies a Location's heading, speed, time, position, altitude and accuracy into a new GpsFix, or
 * returns null for a null location.
 */
package ltk.sdk;

import com.evridor.common.data.Location;

public class LocationConverter
{
  public static GpsFix convertLocation(Location location)
  {
    com.jalnetec.nb.data.GpsFix gpsFix = new com.jalnetec.nb.data.GpsFix();
    if(location != null && gpsFix != null)
    {
      gpsFix.setHeading(location.getHeading());
      gpsFix.setSpeed(location.getHorizontalVelocity());
      gpsFix.setTime(location.getGpsTime());
      gpsFix.setLatitude(location.getLatitude());
      gpsFix.setLongitude(location.getLongitude());
      // The cast drops the fraction, e.g. 12.9 becomes 12.
      gpsFix.setAltitude((int)location.getAltitude());
      gpsFix.setUncertaintyMagnitude(location.getAccuracy());
    }
    else
    {
      gpsFix = null;
    }
    return gpsFix;
  }
}
