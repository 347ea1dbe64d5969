package com.jalnetec.ab.share;

import java.util.ArrayList;
import java.util.List;

/** Sender, recipients (the first given at creation) and the place message of one share. */
public class ShareParameters {
    private final ShareMessageSender sender;
    private final List<ShareMessageRecipient> recipients = new ArrayList<ShareMessageRecipient>();
    private final PlaceMessage message;
    private boolean wantMessageId;

    public ShareParameters(ShareMessageSender sender, ShareMessageRecipient recipient, PlaceMessage message) {
        this.sender = sender;
        this.message = message;
        recipients.add(recipient);
    }

    public void addRecipient(ShareMessageRecipient recipient) {
        recipients.add(recipient);
    }

    public ShareMessageSender getSender() {
        return sender;
    }

    public List<ShareMessageRecipient> getRecipients() {
        return recipients;
    }

    public PlaceMessage getMessage() {
        return message;
    }

    /** Whether the server answers with the id of each message it sends. */
    public boolean isWantMessageId() {
        return wantMessageId;
    }

    public void setWantMessageId(boolean wantMessageId) {
        this.wantMessageId = wantMessageId;
    }
}
