/*
 * Abstract base for a navigation session. Subclasses supply status, lifecycle, progress and
 * location. This class stores the session flags, distance, elapsed value and route progress, which
 * callers set and read through its accessors. Status codes are the three STATE_ constants.
 */
package ltk.sdk;

import com.jalnetec.nb.data.DirectionStep;
import com.jalnetec.nb.navigation.internal.RouteProgress;

import java.util.Vector;

/**
 * NavigationState is an abstraction of a navigation session.
 * Current navigation information.
 */
public abstract class NavigationState {

	/**
	 * Public static final status values.
	 */
	public static final int STATE_IDLE = 0;
	public static final int STATE_ACTIVE = 1;
	public static final int STATE_DONE = 2;

	public abstract int getStatusCode();

	public abstract void start();

	public abstract void stop();

	public abstract boolean isRunning();

	public abstract String getName();

	public abstract String getDescription();

	public abstract boolean isComplete();

	public abstract int getProgress();

	public abstract Fix2 getLocation();

    private double distance;
    private double elapsed;
    private boolean active = false;
    private boolean arrived;
    private boolean paused;
    private boolean detoured;
    private boolean rerouting;

    private RouteProgress route;

    /**
     * The session argument is not stored. A new state starts inactive with no route, zero distance
     * and elapsed, and all flags false.
     */
    public NavigationState(NavigationSession session) {
    }


    public void setDistance(double distance) {
        this.distance = distance;
    }

    public void setElapsed(double elapsed) {
        this.elapsed = elapsed;
    }

    public boolean isActive() {
        return active;
    }

    public void setArrived(boolean arrived) {
        this.arrived = arrived;
    }

    public void setPaused(boolean paused) {
        this.paused = paused;
    }

    public void setDetoured(boolean detoured) {
        this.detoured = detoured;
    }

    public void setActive(boolean active) {
        this.active = active;
    }

    public void setRerouting(boolean rerouting) {
        this.rerouting = rerouting;
    }

    public void setSteps(Vector steps) {
        // A null or empty list changes nothing, not even the active flag. Otherwise the state is
        // marked active and a fresh route starts at step 0 with the first step, and previous and
        // next indexes set to -1.
        if (steps != null && steps.size() > 0) {
            setActive(true);

            RouteProgress route = new RouteProgress();
            route.setCurrentStepIndex(0);
            route.setPreviousStepIndex(-1);
            route.setNextStepIndex(-1);
            route.setCurrentStep((DirectionStep) steps.elementAt(0));

            setRoute(route);
        }
    }

    public void setRoute(RouteProgress route) {
        this.route = route;
    }

    public RouteProgress getRoute() {
        return route;
    }

    public boolean isRerouting() {
        return rerouting;
    }

    public boolean isArrived() {
        return arrived;
    }

    public boolean isPaused() {
        return paused;
    }

    public boolean isDetoured() {
        return detoured;
    }

    public double getDistance() {
        return distance;
    }

    public double getElapsed() {
        return elapsed;
    }
}
