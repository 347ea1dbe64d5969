package ltk.sdk;

/** A queue of pending requests that FlushTask empties. */
public interface RequestQueue {
    void flush();
}
