package ltk.sdk;

/** The options of a session state. */
public interface SessionOptions {
}
