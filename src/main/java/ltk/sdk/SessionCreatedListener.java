package ltk.sdk;

/**
 * Told when the server opens an analytics session for the uploaded events.
 */
public interface SessionCreatedListener {

    void onSessionCreated(byte[] clientGUID, byte[] sessionGUID);
}
