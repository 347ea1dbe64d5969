package ltk.sdk;

/** The status a request ended with. */
public interface RequestStatus {
}
