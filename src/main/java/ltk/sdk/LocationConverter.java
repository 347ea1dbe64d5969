package ltk.sdk;

import com.evridor.common.data.Location;

public class LocationConverter
{
  /**
   * Returns null for a null location. Altitude is truncated toward zero, so 12.9 becomes 12 and
   * -3.7 becomes -3.
   */
  public static GpsFix convertLocation(Location location)
  {
    com.jalnetec.nb.data.GpsFixData gpsFix = new com.jalnetec.nb.data.GpsFixData();
    if(location != null && gpsFix != null)
    {
      gpsFix.setHeading(location.getHeading());
      gpsFix.setHorizontalVelocity(location.getHorizontalVelocity());
      gpsFix.setTime(location.getGpsTime());
      gpsFix.setLatitude(location.getLatitude());
      gpsFix.setLongitude(location.getLongitude());
      gpsFix.setAltitude((int)location.getAltitude());
      gpsFix.setAccuracy(location.getAccuracy()); 
    }
    else
    {
      gpsFix = null;
    }
    return gpsFix;
  }
}
