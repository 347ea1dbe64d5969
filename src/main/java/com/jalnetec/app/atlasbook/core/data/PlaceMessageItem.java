package com.jalnetec.app.atlasbook.core.data;

import com.jalnetec.ab.share.PlaceMessage;
import com.jalnetec.ab.share.ShareMessageRecipient;

/**
 * A place message kept in the inbox or the sent box: the message (a place and its text), who sent
 * it and to whom, when (GPS seconds), and where it came from (SMS, e-mail...).
 */
public class PlaceMessageItem {

    /** Who sent a message. */
    public static class Sender {
        private final String number;
        private final String name;

        public Sender(String number, String name) {
            this.number = number == null ? "" : number;
            this.name = name == null ? "" : name;
        }

        public String getSenderNumber() {
            return number;
        }

        public String getName() {
            return name;
        }
    }

    private final PlaceMessage placeMessage;
    private final Sender sender;
    private final ShareMessageRecipient recipient;
    private final long timestamp;
    private final String source;
    private final boolean incoming;

    public PlaceMessageItem(PlaceMessage placeMessage, Sender sender, ShareMessageRecipient recipient, long timestamp,
            String source, boolean incoming) {
        this.placeMessage = placeMessage;
        this.sender = sender;
        this.recipient = recipient;
        this.timestamp = timestamp;
        this.source = source;
        this.incoming = incoming;
    }

    public PlaceMessage getPlaceMessage() {
        return placeMessage;
    }

    public Sender getIncoming() {
        return sender;
    }

    public Sender getSenderInfo() {
        return sender;
    }

    public ShareMessageRecipient getOutgoing() {
        return recipient;
    }

    public ShareMessageRecipient getRecipientInfo() {
        return recipient;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public String getSource() {
        return source;
    }

    public boolean isIncoming() {
        return incoming;
    }
}
