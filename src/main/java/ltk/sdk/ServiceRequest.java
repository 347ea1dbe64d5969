package ltk.sdk;

/** A request a RequestDispatcher3 sends. */
public interface ServiceRequest {
}
