package com.jalnetec.app.atlasbook.search;

import android.content.Context;

/** A contact's postal address as a list shows it: the contact, the address text and its type. */
public class ContactEntry {

    private int contactId;
    private String address = "";
    private int addressType;

    public ContactEntry(Context context) {
    }

    public int getContactId() {
        return contactId;
    }

    public void setContactId(int contactId) {
        this.contactId = contactId;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address == null ? "" : address;
    }

    public int getAddressType() {
        return addressType;
    }

    public void setAddressType(int addressType) {
        this.addressType = addressType;
    }
}
