package ltk.sdk;

/** A request handed on by a RequestDispatchListener. */
public interface DispatchedRequest {
}
