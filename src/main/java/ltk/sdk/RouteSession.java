package ltk.sdk;

/**
 * A location session whose source reports through a RouteCallbackAdapter: keeps the last fix, when it
 * came and whether the session failed; the subclass tells its listeners of each fix or failure.
 */
public abstract class RouteSession {

    boolean failed;

    long lastFixTime;

    Fix fix;

    /** Hands a new fix (already stored as the session's fix) on. */
    abstract void notifyFix(Fix fix);

    /** Tells the session's listeners that its fix changed. */
    abstract void notifyListeners();

    abstract void notifyFailure(int error);
}
