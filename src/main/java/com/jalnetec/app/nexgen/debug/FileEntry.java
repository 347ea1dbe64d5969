package com.jalnetec.app.nexgen.debug;

import java.io.File;

/**
 * A row of the GPS file explorer: a directory (its name ends with the separator) or a file.
 */
class FileEntry {

    private final File file;
    private final String name;

    FileEntry(File file, String name) {
        this.file = file;
        this.name = file.isDirectory() && !name.endsWith(File.separator) ? name + File.separator : name;
    }

    String getName() {
        return name;
    }

    /** The path as the playback provider opens it: on the SD card, or an asset's name. */
    String getPath() {
        return file.getPath();
    }

    boolean isDirectory() {
        return file.isDirectory();
    }

    File getFile() {
        return file;
    }
}
