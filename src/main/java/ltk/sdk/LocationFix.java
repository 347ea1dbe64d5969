package ltk.sdk;

/**
 * A location fix as the analytics log reads it: position in degrees, accuracy in meters and
 * the time of the fix.
 */
public interface LocationFix {

    double getLatitude();

    double getLongitude();

    double getAccuracy();

    long getTime();
}
