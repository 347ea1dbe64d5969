package com.jalnetec.pal.file;

import java.io.InputStream;

/** Files and folders by path in the platform's storage (the store a PathBuilder hands out). */
public interface FileStore {
    /** The names in the folder, or null when there is none. */
    String[] listFiles(String path);

    boolean isDirectory(String path);

    boolean exists(String path);

    long getFileSize(String path);

    boolean createDirectory(String path);

    boolean delete(String path);

    /** Writes the stream to the file; a failure goes to the listener (which may be null). */
    void save(String path, InputStream in, FileOperationListener listener);

    /** Deletes the folder and everything under it; a failure goes to the listener (which may be null). */
    void deleteAll(String path, FileOperationListener listener);
}
