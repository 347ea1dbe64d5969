package com.jalnetec.pal.storage;

/** The record ids of a store, one after the other. */
public interface RecordIterator {
    boolean hasNextElement();

    int nextRecordId();
}
