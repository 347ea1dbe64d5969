package com.jalnetec.nb.data;

/**
 * How to reach a content vendor about a place: the address of its web page for the place.
 */
public class ContactInfo {
    private final String url;

    public ContactInfo(String url) {
        this.url = url;
    }

    /** @return the web page address, or null */
    public String getUrl() {
        return url;
    }
}
