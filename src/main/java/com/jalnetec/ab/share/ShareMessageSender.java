package com.jalnetec.ab.share;

/** Who sends a shared message: the user's phone number and the name shown with it. */
public class ShareMessageSender {
    private final String address;
    private final String name;

    public ShareMessageSender(String address, String name) {
        this.address = address;
        this.name = name;
    }

    public String getAddress() {
        return address;
    }

    /** The sender's number (or address), as the message screens name it. */
    public String getSenderNumber() {
        return address;
    }

    public String getName() {
        return name;
    }
}
