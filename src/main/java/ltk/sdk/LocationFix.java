package ltk.sdk;

/**
 * A location fix as the analytics log reads it: position in degrees, accuracy in meters and
 * the time of the fix; altitude, heading and speed, and the flags telling which values are valid
 * (1 latitude, 2 longitude, 4 altitude, 8 heading, 0x10 speed, 0x20 time, 0x80 accuracy).
 */
public interface LocationFix {

    double getLatitude();

    double getLongitude();

    double getAccuracy();

    long getTime();

    int getValidFlags();

    double getAltitude();

    double getHeading();

    double getSpeed();
}
