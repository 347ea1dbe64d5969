package com.jalnetec.nb.search;

import java.util.Hashtable;

/** A place's enhanced content: named values (tagline, hotel-class, cuisine...) keyed by name. */
public class EnhancedPOIData {
    private final Hashtable<String, String> values = new Hashtable<String, String>();

    public void putDataValue(String key, String value) {
        values.put(key, value);
    }

    /** The value under key, or null when the place has none. */
    public String getDataValue(String key) {
        return values.get(key);
    }
}
