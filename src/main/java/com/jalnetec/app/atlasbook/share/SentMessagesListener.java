package com.jalnetec.app.atlasbook.share;

/** The messages of the sent box for the message detail, paged through as the inbox's are. */
class SentMessagesListener extends InboxMessagesListener {

    SentMessagesListener(MsgDetailActivity detail) {
        super(detail);
    }
}
