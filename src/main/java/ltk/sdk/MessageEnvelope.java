package ltk.sdk;

/** Sender, recipients and content of one message, and whether the server is to answer with message ids. */
public class MessageEnvelope {
    private final Sender sender;
    private final Recipient[] recipients;
    private final Message message;
    private final boolean wantMessageId;

    public MessageEnvelope(Sender sender, Recipient[] recipients, Message message, boolean wantMessageId) {
        this.sender = sender;
        this.recipients = recipients;
        this.message = message;
        this.wantMessageId = wantMessageId;
    }

    public Sender getSender() {
        return sender;
    }

    public int getRecipientCount() {
        return recipients.length;
    }

    public Recipient getRecipient(int index) {
        return recipients[index];
    }

    public Message getMessage() {
        return message;
    }

    public boolean wantsMessageId() {
        return wantMessageId;
    }
}
