/*
 * Builds new String arrays from a given one through a list, and a null input counts as empty. The
 * type array given to toArray is filled when it has room; otherwise an array of its type is made.
 */
package com.jalnetec.app.util;

import java.util.ArrayList;
import java.util.List;

/** String arrays: trimmed, without empty or given entries, with one more. */
public final class ArrayUtils {

    public ArrayUtils() {
    }

    /** The entries trimmed, the empty ones left out. */
    public static String[] trimElements(String[] values) {
        List kept = new ArrayList();
        for (int i = 0; values != null && i < values.length; i++) {
            // For example, {" a ", "  ", null} gives {"a"}.
            if (values[i] != null && values[i].trim().length() > 0) {
                kept.add(values[i].trim());
            }
        }
        return (String[]) kept.toArray(new String[kept.size()]);
    }

    public static String[] without(String[] values, String value, String[] type) {
        List kept = new ArrayList();
        for (int i = 0; values != null && i < values.length; i++) {
            // equals is called on each entry, so entries must be non-null, and a null value
            // removes nothing.
            if (!values[i].equals(value)) {
                kept.add(values[i]);
            }
        }
        return (String[]) kept.toArray(type);
    }

    public static String[] withoutNulls(String[] values, String[] type) {
        List kept = new ArrayList();
        for (int i = 0; values != null && i < values.length; i++) {
            if (values[i] != null) {
                kept.add(values[i]);
            }
        }
        return (String[]) kept.toArray(type);
    }

    public static String[] append(String[] values, String value, String[] type) {
        List all = new ArrayList();
        for (int i = 0; values != null && i < values.length; i++) {
            all.add(values[i]);
        }
        // The value is added even when null, so append(null, "x", new String[0]) gives {"x"}.
        all.add(value);
        return (String[]) all.toArray(type);
    }
}
