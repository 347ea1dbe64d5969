package ltk.sdk;

import java.util.Vector;

/** The caller's handle on a message send: it takes the per-recipient results and is released when the send ends. */
public interface MessageHandle {
    /** One MessageResult for each recipient the server answered for. */
    void setResults(Vector results);

    void release();
}
