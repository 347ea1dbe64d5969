package com.jalnetec.pal.store;

/** Walks the record ids of a store; next() throws StoreException once none are left. */
public interface RecordEnumeration {
    boolean hasNext();

    int next();
}
