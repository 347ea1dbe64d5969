package ltk.sdk;

/**
 * The state of a logged event: whether it is still active.
 */
public interface EventState {

    boolean isActive();
}
