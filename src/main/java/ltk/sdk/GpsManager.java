package ltk.sdk;

import android.location.GpsStatus;
import android.location.LocationManager;

import java.util.concurrent.atomic.AtomicInteger;

/** The GPS state that SatelliteCounter keeps: the location manager, its last status and the satellites seen. */
class GpsManager {
    LocationManager locationManager;
    GpsStatus gpsStatus;
    final AtomicInteger satelliteCount = new AtomicInteger();
}
