package ltk.sdk;

/** A GPS fix of a track with its accuracies (0 or less when unknown) and its age. */
public interface GpsPosition extends GpsFix {
    double getHorizontalAccuracy();

    double getVerticalAccuracy();

    double getAge();
}
