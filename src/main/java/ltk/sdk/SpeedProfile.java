package ltk.sdk;

/** How a vehicle's speed changes: the speed it starts at (m/s) and its acceleration (m/s²). */
public interface SpeedProfile {
    double getInitialSpeed();

    double getAcceleration();
}
