package ltk.sdk;

/**
 * What the server answered for the message to one recipient: the message id (when asked for) or
 * the error code and description; each may be null.
 */
public class MessageResult {
    private final String messageId;
    private final Recipient recipient;
    private final Message message;
    private final String errorCode;
    private final String errorDescription;

    public MessageResult(String messageId, Recipient recipient, Message message, String errorCode,
            String errorDescription) {
        this.messageId = messageId;
        this.recipient = recipient;
        this.message = message;
        this.errorCode = errorCode;
        this.errorDescription = errorDescription;
    }

    public String getMessageId() {
        return messageId;
    }

    public Recipient getRecipient() {
        return recipient;
    }

    public Message getMessage() {
        return message;
    }

    public String getErrorCode() {
        return errorCode;
    }

    public String getErrorDescription() {
        return errorDescription;
    }
}
