package ltk.sdk;

import com.jalnetec.nb.LaneInformation2;
import com.jalnetec.nb.NBContext;

/**
 * Asks the server, one request at a time, for the messages sent to this user after a given time
 * and hands them to its MessageRequestListener.
 */
public class MessageHandler implements LaneInformation2 {
    private final MessageRequestListener listener;
    private MessageRequest request;
    private boolean inProgress;

    private MessageHandler(MessageRequestListener listener) {
        this.listener = listener;
    }

    public static MessageHandler create(MessageRequestListener listener, NBContext ctx) {
        if (listener == null) {
            throw new IllegalArgumentException("Message listener cannot be null");
        }
        if (ctx == null || !ctx.isValid()) {
            throw new IllegalArgumentException("Invalid Context");
        }
        return new MessageHandler(listener);
    }

    /** Asks for the messages after {@code since} (the timestamp of the last list, 0 for all). */
    public void request(long since, String language) {
        if (inProgress) {
            throw new IllegalStateException("Another request is in progress");
        }
        request = new MessageRequest(since, language, listener, this);
        inProgress = true;
        listener.onRequestStart(this);
        request.start();
    }

    public boolean isRequestInProgress() {
        return inProgress;
    }

    public void cancelRequest() {
        if (inProgress && request != null) {
            request.cancel();
        }
    }

    void onMessages(MessageList messages) {
        requestEnded();
        listener.onMessages(messages, this);
        listener.onRequestComplete(this);
    }

    void requestEnded() {
        inProgress = false;
        request = null;
    }
}
