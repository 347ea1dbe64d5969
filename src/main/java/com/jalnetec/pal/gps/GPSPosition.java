package com.jalnetec.pal.gps;

import com.jalnetec.nb.data.GPSPositionData;

/** A GPS fix as the map and report views name it: the same fix as {@link GPSPositionData}. */
public class GPSPosition extends GPSPositionData implements Point {
}
