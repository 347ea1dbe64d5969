package ltk.sdk;

/** A location fix of a navigation state. */
public interface Fix2 {
    // the corners of a rectangular search key (ResultCache compares them)
    double getTopLeftLatitude();

    double getTopLeftLongitude();

    double getBottomRightLatitude();

    double getBottomRightLongitude();
}
