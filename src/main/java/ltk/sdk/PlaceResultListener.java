package ltk.sdk;

/** Takes the status a place request ended with: 1 timeout, 2 cancel, 4 error, and its text. */
public interface PlaceResultListener {
    void setStatus(int status, String message);
}
