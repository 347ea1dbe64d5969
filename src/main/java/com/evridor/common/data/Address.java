package com.evridor.common.data;

/** A postal address to look up: house number, street, city, state, postal code and country; any part may be null. */
public class Address {
    private final String number;
    private final String street;
    private final String city;
    private final String state;
    private final String postalCode;
    private final String country;

    public Address(String number, String street, String city, String state, String postalCode, String country) {
        this.number = number;
        this.street = street;
        this.city = city;
        this.state = state;
        this.postalCode = postalCode;
        this.country = country;
    }

    /** The address on one line as it is written, e.g. "12 Harbor Way, Cedar Harbor, WA 98301". */
    @Override
    public String toString() {
        return join(", ", join(" ", number, street), city, join(" ", state, postalCode), country);
    }

    private static String join(String separator, String... parts) {
        StringBuilder b = new StringBuilder();
        for (String part : parts) {
            if (part != null && part.trim().length() > 0) {
                b.append(b.length() > 0 ? separator : "").append(part.trim());
            }
        }
        return b.toString();
    }
}
