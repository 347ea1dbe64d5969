package ltk.sdk;

/**
 * A message that SendMessageRequest sends: a text, a place or a share; each may carry a text.
 */
public interface Message {
    /** The text sent with the message, or null for none. */
    String getText();
}
