package com.jalnetec.pal.file;

/** A file opened through the platform file system. */
public interface PalFile {
    String getName();

    boolean exists();
}
