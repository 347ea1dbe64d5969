package ltk.sdk;

/**
 * Owns a location listener (OwnerLocationListener): keeps the last fix, when it came and whether the
 * source is in error; the subclass handles each fix, error and status and tells its own listeners.
 */
public abstract class LocationOwner {

    final LocationFixProvider locationProvider;

    final CoordinateHandler coordinateHandler;

    boolean hasError;

    long lastFixTime;

    Fix lastFix;

    protected LocationOwner(LocationFixProvider locationProvider, CoordinateHandler coordinateHandler) {
        this.locationProvider = locationProvider;
        this.coordinateHandler = coordinateHandler;
    }

    /** A new fix, already stored as the last fix. */
    abstract void handleFix(Fix fix);

    /** Tells the owner's listeners of the last fix. */
    abstract void notifyFix();

    abstract void handleError(int error);

    abstract void handleStatus(int status);
}
