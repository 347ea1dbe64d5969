/*
 * Declares read and write access to a position fix: location, heading, speed, altitude, time,
 * status, validity and a four-part uncertainty. Callers can update a fix in place through the
 * setters, compare two fixes with isSameFix, or take a separate GpsFix with copy. GpsPosition
 * extends this with accuracies and age.
 */
package ltk.sdk;

/**
 * A position fix: location, heading, speed, time and its uncertainty. Implemented by
 * {@link com.jalnetec.nb.data.GpsFix}.
 */
public interface GpsFix {

    void setSpeed(double speed);

    /**
     * The uncertainty is set through four setters, each with a getter of the matching name.
     */
    void setUncertaintyMagnitude(double magnitude);

    void setUncertaintyAngle(double degree);

    void setUncertaintyAxis(double magnitude);

    void setUncertaintyAxisTwo(double degree);

    /**
     * The speed threshold is a parameter rather than part of the fix, so each caller chooses its
     * own cut-off.
     */
    boolean isHeadingUsable(double speedThreshold);

    void setAltitude(int altitude);

    void setLocationMethod(String method);

    boolean isSameFix(GpsFix other);

    void clear();

    double getHeading();

    double getLatitude();

    double getLongitude();

    double getSpeed();

    long getTime();

    int getValid();

    short getFixType();

    boolean isActive();

    int getAltitude();

    boolean hasLocation();

    boolean isCurrentFixValid();

    boolean isAltitudeValid();

    boolean isSpeedValid();

    double getUncertaintyMagnitude();

    double getUncertaintyAngle();

    double getUncertaintyAxis();

    double getUncertaintyAxisTwo();

    long getStatus();

    long getLastUpdateTime();

    String getLocationMethod();

    GpsFix copy();

    void setStatus(long status);

    void setLastUpdateTime(long lastUpdateTime);

    void setHeading(double heading);

    void setLatitude(double latitude);

    void setLongitude(double longitude);

    void setTime(long time);

    void setValid(int valid);
}
