package ltk.sdk;

import com.jalnetec.nb.NBException;

/** Told of the course of a message send: cancel, progress, error and timeout, with its handle. */
public interface MessageListener {
    void onRequestCancelled(MessageHandle handle);

    void onRequestProgress(int progress, MessageHandle handle);

    void onRequestError(NBException error, MessageHandle handle);

    void onRequestTimedOut(MessageHandle handle);
}
