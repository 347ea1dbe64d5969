package ltk.sdk;

/**
 * The host of the map layers: the request it is waiting on, the state of its data session, and
 * the refresh that PollTask runs while the session is not ready.
 */
public abstract class LayerHost {
    Object pendingRequest;
    SessionState sessionState;

    public abstract void refresh(boolean force);
}
