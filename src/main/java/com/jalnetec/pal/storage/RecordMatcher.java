package com.jalnetec.pal.storage;

/** Picks the records a store enumeration returns. */
public interface RecordMatcher {
    boolean matches(byte[] record);
}
