package com.jalnetec.ab.share;

/** One recipient of a shared message: a phone number or an e-mail address. */
public class ShareMessageRecipient {
    private final String recipient;

    public ShareMessageRecipient(String recipient) {
        this.recipient = recipient;
    }

    public String getRecipient() {
        return recipient;
    }
}
