package ltk.sdk;

/**
 * A logged event as EventFacade.toStatusCode reads it: its type code and its state.
 */
public interface EventRecord {

    int getType();

    EventState getState();
}
