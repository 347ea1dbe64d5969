package com.jalnetec.pal.data;

import com.jalnetec.pal.storage.DataStoreManager;
import com.jalnetec.pal.storage.FileService;

/**
 * The platform's private storage area: its record stores and files; closed when the platform shuts
 * down.
 */
public interface Storage extends DataStoreManager, FileService, com.jalnetec.pal.file.FileStore {
    void close();
}
