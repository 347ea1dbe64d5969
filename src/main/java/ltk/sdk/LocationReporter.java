/*
 * Turns a LocationFix into a GpsFix and passes it to EventFacade.logSession. It calls
 * EventFacade.clearLog at most once per reportIntervalMs. The throttle timestamp is static, so all
 * callers share it.
 */
package ltk.sdk;

import com.jalnetec.nb.data.GpsFix;

public class LocationReporter {


    private static final int reportIntervalMs = 60000;
    private static long lastReportTime = 0;

    public static void reportLocation(LocationFix locationFix) {
        GpsFix gpsFix = new GpsFix();
        fillLocationFields(locationFix, gpsFix);

        EventFacade.logSession(gpsFix);

        // Because lastReportTime starts at 0, the first call always clears. After that, a call 59
        // s after the last clear does not clear, and one 60 s after does.
        if (System.currentTimeMillis() - lastReportTime >= reportIntervalMs) {
            EventFacade.clearLog();
            lastReportTime = System.currentTimeMillis();
        }
    }

    /**
     * Each field is copied only when its bit is set in getValidFlags. Latitude (bit 1) and
     * longitude (bit 2) must both be present: when either is missing the method returns early and
     * setValid is never called, though the latitude may already be written. For example, flags
     * 0x23 copy latitude, longitude and time and set valid to 0.
     */
    private static void fillLocationFields(LocationFix locationFix, GpsFix gpsFix) {
        int valid = 0;

        if (locationFix == null || gpsFix == null) {
            return;
        }

        int validFlags = locationFix.getValidFlags();
        if ((validFlags & 1) <= 0) {
            return;
        }

        gpsFix.setLatitude(locationFix.getLatitude());

        if ((validFlags & 2) <= 0) {
            return;
        }

        gpsFix.setLongitude(locationFix.getLongitude());

        if ((validFlags & 4) > 0) {
            gpsFix.setAltitude((int) locationFix.getAltitude());
        }

        if ((validFlags & 8) > 0) {
            gpsFix.setHeading(locationFix.getHeading());
        }

        if ((validFlags & 0x10) > 0) {
            gpsFix.setSpeed(locationFix.getSpeed());
        }

        if ((validFlags & 0x20) > 0) {
            gpsFix.setTime((int) locationFix.getTime());
        }

        // Only the accuracy bit 0x80 makes valid non-zero (128), and it also zeroes the angle and
        // magnitude.
        if ((validFlags & 0x80) > 0) {
            gpsFix.setUncertaintyAngle(0.0);
            gpsFix.setUncertaintyMagnitude(0.0);
            gpsFix.setUncertaintyAxis(locationFix.getAccuracy());
            valid = 128;
        }

        gpsFix.setValid(valid);
    }

}
