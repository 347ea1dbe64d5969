/*
 * Keeps GpsManager's satellite count current: on each satellite-status event it fetches a fresh
 * GpsStatus into the owner and recounts the satellites it lists.
 */
package ltk.sdk;

import android.location.GpsSatellite;
import android.location.GpsStatus;

import java.util.Iterator;

class SatelliteCounter
	implements GpsStatus.Listener {

	SatelliteCounter(GpsManager owner)
	{
		this.owner = owner;
	}
	
	@Override
	public void onGpsStatusChanged(int event)
	{
		if (event == GpsStatus.GPS_EVENT_SATELLITE_STATUS && owner.locationManager != null)
		{
			owner.gpsStatus = owner.locationManager.getGpsStatus(null);
			if (owner.gpsStatus != null)
			{
				// Reset before counting, so readers may briefly see a partial count; if iteration
				// throws, the count stops at the satellites counted so far.
				owner.satelliteCount.set(0);
				Iterable<GpsSatellite> sattelites = owner.gpsStatus.getSatellites();
				if (sattelites != null)
				{
					Iterator<GpsSatellite> iterator = sattelites.iterator();
					if (iterator != null)
					{
						try
						{
							while (iterator.hasNext())
							{
								owner.satelliteCount.incrementAndGet();
								iterator.next();
							}
						}
						catch (Exception e)
						{
						}
					}
				}
			}
			else
				owner.satelliteCount.set(0);
		}
	}

	final GpsManager owner;
}
