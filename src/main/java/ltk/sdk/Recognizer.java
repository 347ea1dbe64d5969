package ltk.sdk;

/**
 * A recognition of spoken fields as its statistics report it: what was sent, the engine and how long
 * the server took.
 */
public interface Recognizer {

    RecoInput getRequest();

    String getAsrEngine();

    /** The recognition's timing, e.g. "reco=850" (ms from sending to the reply). */
    String getTiming();
}
