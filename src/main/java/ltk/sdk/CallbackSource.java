package ltk.sdk;

/**
 * The source of a response delivered to a CallbackListener.
 */
public interface CallbackSource {
}
