package com.jalnetec.app.util;

/** Filters an array: {@link #remove} leaves out the entries equal to a value. */
public class ArrayFilter {

    public Object[] remove(Object[] values, Object value, Object[] type) {
        java.util.List kept = new java.util.ArrayList();
        for (int i = 0; values != null && i < values.length; i++) {
            if (values[i] == null ? value != null : !values[i].equals(value)) {
                kept.add(values[i]);
            }
        }
        return kept.toArray(type);
    }
}
