package com.motorola.gps;

/**
 * STAND-IN for the Motorola device location library's GPS status (see {@link MotLocationManager}).
 * Event numbers as the callers read them.
 */
public final class MotGpsStatus {

    public static final int GPS_STARTED = 0;
    public static final int GPS_STOPPED = 1;
    public static final int AUTH_QUEUED = 3;
    public static final int AUTH_STARTED = 4;
    public static final int AUTH_PASSED = 5;
    public static final int AUTH_FAILED = 6;

    private MotGpsStatus() {
    }

    public interface Listener {
        void onGpsStatusChanged(int event);
    }
}
