package com.jalnetec.pal.storage;

/** Opens and deletes the platform's record stores by name. */
public interface DataStoreManager {
    /** The store, or null when it does not exist and create is false. */
    DataStore openStore(String name, boolean create);

    void deleteStore(String name);
}
