package com.jalnetec.app.atlasbook.search;

/** One phone number of a contact, with the label of its kind (home, mobile...). */
public class ContactPhone {
    private final String number;
    private final String label;

    public ContactPhone(String number, String label) {
        this.number = number;
        this.label = label;
    }

    public String getNumber() {
        return number;
    }

    public String getLabel() {
        return label;
    }

    /** "label: number", or the number alone without a label. */
    @Override
    public String toString() {
        return label == null || label.length() == 0 ? number : label + ": " + number;
    }
}
