package com.jalnetec.pal.storage;

/** The platform's storage of tiles by key, up to a maximum size. */
public interface TileStorage {
    void open();

    void setMaxSize(int maxSize);

    /** The tile, or null when none is stored under the key. */
    byte[] read(String key) throws StorageException;

    void write(String key, byte[] data) throws StorageException;

    void clear();

    void close();
}
