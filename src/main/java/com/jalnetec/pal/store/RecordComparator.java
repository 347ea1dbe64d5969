package com.jalnetec.pal.store;

/** Orders two records by their values: negative, zero or positive. */
public interface RecordComparator {
    int compare(byte[] first, byte[] second);
}
