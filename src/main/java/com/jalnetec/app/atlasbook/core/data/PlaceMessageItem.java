package com.jalnetec.app.atlasbook.core.data;

import com.jalnetec.ab.share.PlaceMessage;
import com.jalnetec.ab.share.ShareMessageRecipient;
import com.jalnetec.ab.share.ShareMessageSender;

/**
 * One place message kept on the device: the message, who sent it (received ones) or who it went to
 * (sent ones), where it came from (411connect, ab...), and when (ms since 1970).
 */
public class PlaceMessageItem {
    private final String id;
    private final PlaceMessage placeMessage;
    private final ShareMessageSender incoming;
    private final ShareMessageRecipient outgoing;
    private final String source;
    private final long timestamp;

    public PlaceMessageItem(String id, PlaceMessage placeMessage, ShareMessageSender incoming,
            ShareMessageRecipient outgoing, String source, long timestamp) {
        this.id = id;
        this.placeMessage = placeMessage;
        this.incoming = incoming == null ? new ShareMessageSender("", "") : incoming;
        this.outgoing = outgoing == null ? new ShareMessageRecipient("") : outgoing;
        this.source = source;
        this.timestamp = timestamp;
    }

    public String getId() {
        return id;
    }

    public PlaceMessage getPlaceMessage() {
        return placeMessage;
    }

    public ShareMessageSender getIncoming() {
        return incoming;
    }

    public ShareMessageRecipient getOutgoing() {
        return outgoing;
    }

    public String getSource() {
        return source;
    }

    public long getTimestamp() {
        return timestamp;
    }
}
