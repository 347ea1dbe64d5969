package com.jalnetec.pal.store;

/** A store of byte values by key, holding at most a set number of them. */
public interface KeyValueStore {
    byte[] get(String key);

    void put(String key, byte[] value);

    void setCapacity(int capacity);

    void clear();

    void close();
}
