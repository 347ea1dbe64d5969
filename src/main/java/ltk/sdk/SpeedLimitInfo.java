package ltk.sdk;

/**
 * The speed limit of the road one is on, and whether the current speed is over it by more than
 * the warning level.
 */
public class SpeedLimitInfo {

    private final double speedLimit;
    private final boolean warning;
    private final String type;

    /**
     * @param speedLimit the limit in m/s
     * @param warning true when the speed is over the limit by more than the warning level
     */
    public SpeedLimitInfo(double speedLimit, boolean warning, String type) {
        this.speedLimit = speedLimit;
        this.warning = warning;
        this.type = type;
    }

    public double getSpeedLimit() {
        return speedLimit;
    }

    public boolean isWarning() {
        return warning;
    }

    public String getType() {
        return type;
    }

    /** The sign image; the route reply carries none. */
    public byte[] getInformation() {
        return null;
    }
}
