package com.motorola.gps;

/**
 * STAND-IN for the Motorola device location library's fix settings (see {@link MotLocationManager}):
 * position mode, the library's flags, the fix interval (s), accuracy (m) and the time allowed for a fix
 * (s).
 */
public class MotGpsConfig {

    private final short positionMode;
    private final int flags;
    private final int fixIntervalSeconds;
    private final int accuracy;
    private final int timeoutSeconds;

    public MotGpsConfig(short positionMode, int flags, int fixIntervalSeconds, int accuracy, int timeoutSeconds) {
        this.positionMode = positionMode;
        this.flags = flags;
        this.fixIntervalSeconds = fixIntervalSeconds;
        this.accuracy = accuracy;
        this.timeoutSeconds = timeoutSeconds;
    }

    public short getPositionMode() {
        return positionMode;
    }

    public int getFlags() {
        return flags;
    }

    public int getFixIntervalSeconds() {
        return fixIntervalSeconds;
    }

    public int getAccuracy() {
        return accuracy;
    }

    public int getTimeoutSeconds() {
        return timeoutSeconds;
    }
}
