package ltk.sdk;

/** The context a response payload arrives in. */
public interface ResponseContext {
}
