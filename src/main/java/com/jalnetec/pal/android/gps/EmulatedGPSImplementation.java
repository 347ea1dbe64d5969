package com.jalnetec.pal.android.gps;

/**
 * The older navigation's emulated GPS switch (the trip plan's debug menu): while ACTIVE_GPS is on,
 * the navigation's fixes are played from a recorded drive (EmulatedGPSProvider over GPS_FILE)
 * instead of coming from the device's GPS.
 */
public class EmulatedGPSImplementation {

    public static boolean ACTIVE_GPS;

    /** The recorded drive played: the GPS file the app ships. */
    public static final String GPS_FILE = "gps/cedar-harbor.gps";
}
