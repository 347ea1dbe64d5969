package ltk.sdk;

/** From this distance on, the off-route check allows this error radius. */
public class DistanceThreshold {
    private final double distance;
    private final double maxErrorRadius;

    public DistanceThreshold(double distance, double maxErrorRadius) {
        this.distance = distance;
        this.maxErrorRadius = maxErrorRadius;
    }

    @Override
    public String toString() {
        return "[distance=" + distance + ", maxErrorRadius=" + maxErrorRadius + "]";
    }
}
