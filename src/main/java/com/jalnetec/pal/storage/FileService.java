package com.jalnetec.pal.storage;

/** Whole files under the platform's storage, by path. */
public interface FileService {
    boolean save(String path, byte[] data, int offset, int length);

    /** The file's bytes, or null when there is none. */
    byte[] read(String path);

    void remove(String path);

    /** The names in the folder, or null when there is none. */
    String[] list(String path);
}
