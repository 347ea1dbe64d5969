/*
 * Declares the file calls the runtime makes on the platform: whole-file reads and writes, stream
 * writes and tree deletes that report through a FileProgressListener, unzipping, listing and
 * creating folders, space queries for internal and external storage, and opening files or data
 * sources by path.
 */
package com.jalnetec.pal.file;

import java.io.InputStream;
import java.util.Vector;

/**
 * The platform's file system: files in internal or external storage and, under the custom
 * ("assets:") prefix, the app's read-only assets.
 */
public interface PalFileSystem {

    /**
     * The listener's onProgress receives the bytes written so far, and a failure arrives as a
     * PalFileException through onError.
     */
    int writeStream(String path, InputStream in, FileProgressListener listener);

    int unzip(String zipPath, String targetDir);

    /**
     * Here the listener's onProgress receives the percentage done rather than a byte count.
     */
    void deleteTree(String path, FileProgressListener listener);

    boolean isExternalStorageMounted();

    boolean createFile(String path, int size);

    boolean writeFile(String path, byte[] data, int offset, int length);

    byte[] readFile(String path);

    long getExternalFreeSpace();

    boolean exists(String path);

    boolean rename(String from, String to);

    long getExternalUsedSpace();

    boolean deleteFile(String path);

    long getInternalFreeSpace();

    long getSize(String path);

    long getInternalUsedSpace();

    long lastModified(String path);

    String[] list(String path);

    boolean mkdirs(String path);

    boolean isDirectory(String path);

    Vector collectRemovalPaths(String path);

    boolean touch(String path);

    long getFreeSpace(String path);

    void setCustomUri(String uri);

    String[] readLines(String path);

    String getDatabasePath(String name);

    PalFile openFile(String path);

    PalDataSource openDataSource(String path);
}
