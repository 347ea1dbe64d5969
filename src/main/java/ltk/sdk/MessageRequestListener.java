package ltk.sdk;

import com.jalnetec.nb.NBListener;

/**
 * Callback of a MessageHandler: onMessages brings the messages of the reply; errors and the
 * request's course come through NBListener.
 */
public interface MessageRequestListener extends NBListener {
    void onMessages(MessageList messages, MessageHandler handler);
}
